/*
 * Reads and writes single values in named private SharedPreferences files, one key per call. The
 * writers share putValue, which picks the typed Editor setter from the value's runtime class and
 * returns the uncommitted Editor. saveValue then applies or commits that Editor, while commitValue
 * always commits it. The readers open the same file by name and return the stored value or a
 * default, so each value must be read with the getter matching the type it was written as.
 */
package com.e.storage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

import java.util.Set;

public class PreferenceUtil {


	/**
	 * 写入值,返回未提交的Editor
	 * @param cxt context
	 * @param name 文件名字
	 * @param key 键值
	 * @param value 
	 */
	private static <T> Editor putValue(Context cxt,String name,String key, T value){
	    // The file is looked up by name on every call, and this class keeps no reference to it.
	    SharedPreferences mySharedPreferences= cxt.getSharedPreferences(name,
	            Activity.MODE_PRIVATE);
	    Editor edit = mySharedPreferences.edit();
	    // Matching uses the boxed runtime type: saveValue(cxt, "p", "n", 5) takes the Integer
	    // branch and must be read with getInt, while 5L takes the Long branch and needs getLong. A
	    // value of any other type, or null, matches no branch, and the Editor comes back with no
	    // change.
	    if(value instanceof Float){
	    	edit.putFloat(key, (Float)value);
	    }else if(value instanceof Boolean){
	    	edit.putBoolean(key, (Boolean)value);
	    }else if(value instanceof Integer){
	    	edit.putInt(key, (Integer)value);
	    }else if(value instanceof Long){
	    	edit.putLong(key, (Long)value);
	    }else if(value instanceof String){
	    	edit.putString(key, (String)value);
	    }else if (value instanceof Set) {
	    	// Below API 10 a Set is dropped without notice, leaving the Editor empty.
	    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
	    		edit.putStringSet(key, (Set)value);	
			}
		}
	    return edit;
	}
	
	/**
	 * 存储文件,异步存储apply
	 * @param cxt context 
	 * @param name 文件名字
	 * @param key 键值
	 * @param value
	 */
	@TargetApi(10)
	public static <T> void saveValue(Context cxt,String name,String key, T value){
		Editor edit = putValue(cxt, name, key, value);
		// From API 10 the write goes through apply, which returns before the disk write ends.
		// Below that, commit blocks until the write is done.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
			edit.apply();	
		}else{
			edit.commit();
		}
	}
	
	/**
	 * 同步存储commit
	 * @param cxt
	 * @param name
	 * @param key
	 * @param value
	 */
	public static <T> void commitValue(Context cxt,String name,String key, T value){
		Editor edit = putValue(cxt, name, key, value);
		// commit blocks until the write finishes, so the value is stored by the time this returns.
		edit.commit();
	}


	public static String getString(Context cxt,String name,String key,String defValue)
	{
	    SharedPreferences mySharedPreferences= cxt.getSharedPreferences(name,
	            Activity.MODE_PRIVATE);
	    String string = mySharedPreferences.getString(key, defValue);
	    return string;
	}
	
	public static String getString(Context cxt,String name,String key){
		// A missing key reads as the empty string, not null.
		return getString(cxt, name, key, "");
	}
	
	/*获取Int存储值*/
	public static int getInt(Context cxt, String name, String key, int defValue){
		SharedPreferences mySharedPreferences= cxt.getSharedPreferences(name,
	            Activity.MODE_PRIVATE);
		return mySharedPreferences.getInt(key, defValue);
	}
	
	public static int getInt(Context cxt, String name, String key){
		return getInt(cxt, name, key, 0);
	}
	
	/*获取float*/
	public static float getFloat(Context cxt, String name, String key, Float defValue){
		SharedPreferences mySharedPreferences= cxt.getSharedPreferences(name,
	            Activity.MODE_PRIVATE);
		return mySharedPreferences.getFloat(key, defValue);
	}
	
	public static float getFloat(Context cxt, String name, String key){
		return getFloat(cxt, name, key, 0.0f);
	}
	
	/*获取long存储值*/
    public static long getLong(Context cxt,String name,String key,long value)
	{
	    SharedPreferences mySharedPreferences= cxt.getSharedPreferences(name,
	            Activity.MODE_PRIVATE);
	    long number = mySharedPreferences.getLong(key, value);
	    return number;
	}
    
    public static long getLong(Context cxt,String name,String key){
    	return getLong(cxt, name, key, 0l);
    }
	
	/*获取 Boolean存储值*/
	public static boolean getBoolean(Context cxt,String name,String key,boolean defvalue){
		 SharedPreferences mySharedPreferences= cxt.getSharedPreferences(name,
		            Activity.MODE_PRIVATE);
		    return mySharedPreferences.getBoolean(key, defvalue);
	}
	
	public static boolean getBoolean(Context cxt,String name,String key){
		return getBoolean(cxt, name, key, false);
	}
	
	
	/*获取 String Set 存储值*/
	@TargetApi(10)
	public static Set<String> getStringSet(Context cxt,String name,String key,Set<String> defaultValue){
		 SharedPreferences mySharedPreferences= cxt.getSharedPreferences(name,
		            Activity.MODE_PRIVATE);
		 // Below API 10 this returns null even when a default was passed.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
			 return mySharedPreferences.getStringSet(key, defaultValue);
		 }
		    return null;
	}
	
	@TargetApi(10)
	public static Set<String> getStringSet(Context cxt,String name,String key){
		// With a null default, a missing key also yields null.
		return getStringSet(cxt, name, key, null);
	}
	
	
	/* 删除某个key 值的值 */
	public static void removeKey(Context cxt,String name,String key){
		SharedPreferences mySharedPreferences= cxt.getSharedPreferences(name,
				Activity.MODE_PRIVATE);
		Editor edit = mySharedPreferences.edit();
		// Removing a key that isn't present leaves the file as it was.
		edit.remove(key);
		edit.commit();
	}
	
	/*清除该文件下的所有key*/
	public static void clearAll(Context cxt,String name){
		SharedPreferences mySharedPreferences= cxt.getSharedPreferences(name,
				Activity.MODE_PRIVATE);
		Editor edit = mySharedPreferences.edit();
		// clear empties only the named file and leaves other preference files untouched.
		edit.clear();
		edit.commit();
		
	}
	
}
