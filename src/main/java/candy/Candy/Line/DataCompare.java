/*
 * Comparator ordering Sprit objects by ascending getIndex(); any non-Sprit argument throws
 * ClassCastException.
 */
package candy.Candy.Line;

import java.util.Comparator;

public class DataCompare implements Comparator<Object>{

	@Override
	public int compare(Object lhs, Object rhs) {
		Sprit temp1=(Sprit)lhs;
		Sprit temp2=(Sprit)rhs;
		return temp1.getIndex()<temp2.getIndex()?-1:temp1.getIndex()==temp2.getIndex()?0:1;
	}

}
