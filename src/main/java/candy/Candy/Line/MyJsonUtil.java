/*
 * Lenient JSON readers that return a fallback value instead of throwing when a key is missing or
 * holds another type. Most of them go through get, which logs a JSONException under the ADMODEL
 * tag and returns null. They then test that result with instanceof, which fails on null.
 */
package candy.Candy.Line;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonUtil {

    /**
     * True for any present key, including one holding JSON null, since JSONObject.NULL is a
     * non-null object; a missing key throws and gives false.
     */
    public static boolean containsKey(JSONObject json, String key) {
        try {
            return json.get(key) != null;
        } catch (JSONException e) {
            MyLog.d("ADMODEL", e.getMessage(), e);
            return false;
        }
    }



    /**
     * Returns null for a missing key instead of throwing.
     */
    public static Object get(JSONObject json, String key) {
        Object object=null;
        try {
            object=json.get(key);
        } catch (JSONException e) {
            MyLog.d("ADMODEL", e.getMessage(), e);
        }
        return object;
    }



    /**
     * An Integer maps to value != 0 and a Boolean is used as it is; anything else, such as the
     * string "true" or a missing key, gives false. Example: 2 gives true, 0 gives false.
     */
    public static boolean toBoolean(JSONObject json, String key) {
        boolean value=false;

            if(get(json,key) instanceof Integer){
                value= (Integer) get(json,key)!=0;
            }else if(get(json,key) instanceof Boolean){
                value=(boolean)get(json,key);
            }
        MyLog.d("ADMODEL",">>>>>>>a>>>>>"+"toBoolean get(json,key):"+get(json,key)+"  value:"+value+"   key:"+key);
           return value;

    }

    /**
     * Same rules as the one-key toBoolean, applied to key inside the nested object name; if name
     * is missing or is not an object, the result is false.
     */
    public static boolean toBoolean(JSONObject json, String name, String key) {
        boolean value=false;

            if(get(json,name) instanceof JSONObject && get((JSONObject)get(json,name),key) instanceof Integer){
                value= (Integer) get((JSONObject)get(json,name),key)!=0;
            }else if(get(json,name) instanceof JSONObject && get((JSONObject)get(json,name),key) instanceof  Boolean){
                value=(boolean)get((JSONObject) get(json,name),key);
            }

        MyLog.d("ADMODEL",">>>>>>>b>>>>>"+"toBoolean get(json,key):"+get(json,name)+"  value:"+value+"   key:"+name);
            return  value;

    }


    /**
     * Only an Integer value is returned; a Long, a Double or a String such as "5" gives -1, and so
     * does a missing key.
     */
    public static int toInt(JSONObject json, String key) {

         return (get(json,key)) instanceof Integer ? (int) (get(json,key)) : -1;

    }
    /**
     * Calls the JSONObject methods directly, so a missing name, or a missing key inside it, throws
     * JSONException instead of returning -1; a name that is not an object, or a key holding a
     * non-Integer, gives -1.
     */
    public static int toInt(JSONObject json, String name, String key) throws JSONException {

        return (json.get(name)) instanceof JSONObject && (json.getJSONObject(name).get(key)) instanceof Integer ? json.getJSONObject(name).getInt(key) : -1;

    }
    /**
     * A missing or non-string value gives an empty string rather than null.
     */
    public static String toVString(JSONObject json, String key) {
            return (get(json,key)) instanceof String ? (String)(get(json,key)) : "";
    }

    /**
     * Returns null when the key is missing or is not an array; each element is read with
     * getString, which turns numbers into text. A failure partway is logged, and the partly filled
     * array is returned.
     */
    public static String[] toStrings(JSONObject json, String key) {
        String[] ss = null;
        try {
            if ((get(json, key)) instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) get(json,key);
                ss = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    ss[i] = jsonArray.getString(i);
                }
            }
        } catch (JSONException e) {
            MyLog.d("",">>>>>>>>>>>>>>>>>>>toStrings",e);
        }
        return ss;
    }
}
