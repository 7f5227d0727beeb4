package candy.Candy.Line;

import com.wiyun.engine.nodes.Layer;

public class DaojuLayer extends Layer{
	float w=60f;//宽高
	GameManager g;
	public DaojuLayer(GameManager g)
	{
		this.g=g;
		// Piece values run 6, 12, 18, 24, 30.
		for(int i=0;i<5;i++)
		{
			addMagicSprite(6*i+6);
		}
	}

	void addMagicSprite(int  piece){
 		Sprit sl=new Sprit(piece-1,null,g);
  		sl.setBox(w);
  		sl.setContentSize(w,w);
		sl.setPiece(piece);
 		// x is (piece%5)*(w+50)-w. With w=60 the five values give x = 50, 160, 270, 380 and -60.
 		// The last item (30, where 30%5 is 0) lands at the far left.
 		sl.setPosition((piece%5)*(w+50)-w,0);
		sl.setAutoFit(true);
		sl.autoRelease();
		sl.setSelect(false);
		addChild(sl);
	}	
}
