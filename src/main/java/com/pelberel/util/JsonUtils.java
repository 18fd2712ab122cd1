/*
 * Converts between JSON text and Java objects by reflection over public fields. It turns beans and
 * lists of beans into JSON strings, turns JSON into string maps, typed maps, arrays, collections
 * and beans, and turns nested HashMap and ArrayList values into org.json objects. jsonToObject is
 * the dispatcher: it sends arrays to jsonArrayToCollection or jsonArrayToArray and objects to
 * jsonObjectToBean, which call jsonToObject again for nested values. Each walk over fields skips a
 * field named CREATOR, and most public methods print exceptions and return null rather than throw.
 */
package com.pelberel.util;

import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	
	public static String mapToJson(Map<?,?> map) {
		return new JSONObject(map).toString();
	}
	
	/**
	 * getFields sees only public fields, inherited ones included, so private fields are left out.
	 * org.json drops a key whose value is null, so null fields do not appear. Returns null on any
	 * reflection or JSON error.
	 */
	public static <T> String beanToJson(T object) {
		try {
			Class<?> cls = object.getClass();
			JSONObject jsonObj = new JSONObject();
			for(Field field : cls.getFields()) {
				String fieldName = field.getName();
				if(!"CREATOR".equals(fieldName)) {
					field.setAccessible(true);
					jsonObj.put(fieldName, field.get(object));
				}
			}
			return jsonObj.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Builds the array text by hand from one object per item. An empty list gives "[]", and a null
	 * item makes the whole call return null.
	 */
	public static <T> String listToJson(List<T> list) {
		String retJson = null;
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		
		try {
			for(int i=0; i<list.size(); i++) {
				T object = list.get(i);
				
				Class<?> cls = object.getClass();
				JSONObject jsonObj = new JSONObject();

				for(Field field : cls.getFields()) {
					String fieldName = field.getName();
					if(!"CREATOR".equals(fieldName)) {
						field.setAccessible(true);
						jsonObj.put(fieldName, field.get(object));
					}
				}
				
				// The comma goes only between items, so two items give "[{...},{...}]" with no
				// trailing comma.
				if(i == list.size()-1) {
					buffer.append(jsonObj.toString());
				} else {
					buffer.append(jsonObj.toString()).append(",");
				}
			}
			
			buffer.append("]");
			retJson = buffer.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return retJson;
	}
	
	//{
    //	"key1": "val1"
	//}
	@SuppressWarnings("unchecked")
	public static HashMap<String, String> jsonToStringMap(String json) {
        // Strips one leading "[" and one trailing "]" so that [{"a":1}] parses as its single
        // object. getString turns values into text, so 1 becomes "1". Null or unparsable input
        // returns null.
        HashMap<String, String> map = null;
		try {
	        if(json.startsWith("[")) {
	        	json = json.substring(1, json.length());
	        }
	        
	        if(json.endsWith("]")) {
	        	json = json.substring(0, json.length()-1);
	        }
	        
        	JSONObject jsonObj = new JSONObject(json);
        	Iterator<String> keys = jsonObj.keys();
        	map = new HashMap<String, String>();

        	while(keys.hasNext()) {
        		String key = keys.next();
        		map.put(key, jsonObj.getString(key));
        	}
        } catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		
		return map;
	}
	
	//把json转化为map，每个元素用valueClass指定的类型存放
	//here is the child map or list, the elements type is valueClass
	@SuppressWarnings({ "unchecked" })
	public static HashMap<String, Object> jsonToMap(String json, Class<?> valueClass) {
        // Arrays become ArrayLists of valueClass elements, objects become valueClass beans, and
        // plain values stay as org.json returns them. Example: {"a":[{...}],"b":{...},"c":1} with
        // Item gives a list of Items, one Item and 1.
        HashMap<String, Object> map = null;
		try {
        	JSONObject jsonObj = new JSONObject(json);
        	Iterator<String> keys = jsonObj.keys();
        	map = new HashMap<String, Object>();

        	while(keys.hasNext()) {
        		String key = keys.next();
        		Object obj = jsonObj.get(key);
        		if(obj instanceof JSONArray) {
        			// A non-null element class sends jsonToObject down the collection path, which
        			// builds the ArrayList through newInstance.
        			map.put(key, jsonToObject(obj, ArrayList.class, valueClass));
        		} else if(obj instanceof JSONObject) {
        			map.put(key, jsonToObject(obj, valueClass, null));
        		} else {
        			map.put(key, obj);
        		}
        	}
        } catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		
		return map;
	}

	//unknown type, should set specified class types
	//here is the child map or list, the elements type will be assigned from typeMap
	@SuppressWarnings({ "unchecked" })
	public static HashMap<String, Object> jsonToMapWithTypes(String json, HashMap<String, Class> typeMap, Class<?> eleValueClass) {
        // Keys missing from typeMap are copied raw. For a listed key, eleValueClass is the
        // collection class that gets built and the typeMap entry is its element class. Example:
        // {"items": Item.class} with ArrayList.class makes "items" an ArrayList of Items. A null
        // typeMap makes the call return null.
        HashMap<String, Object> map = null;
		try {
        	JSONObject jsonObj = new JSONObject(json);
        	Iterator<String> keys = jsonObj.keys();
        	map = new HashMap<String, Object>();

        	while(keys.hasNext()) {
        		String key = keys.next();
        		if(typeMap.containsKey(key)) {
	        		Object obj = jsonObj.get(key);
	        		Class keyClass = typeMap.get(key);
	        		if(obj instanceof JSONArray) {
	        			// An array class such as String[].class produces a Java array through
	        			// jsonArrayToArray.
	        			if(keyClass.isArray()) {
	        				map.put(key, jsonToObject(obj, keyClass, null));	//array
	        			} else if(eleValueClass != null) {
	        				map.put(key, jsonToObject(obj, eleValueClass, keyClass));	//list
	        			} else {
	        				// With no collection class given, the value stays a JSONArray.
	        				map.put(key, obj);
	        			}
	        		} else if(obj instanceof JSONObject) {
	        			map.put(key, jsonToObject(obj, keyClass, null));
	        		} else {
	        			map.put(key, obj);
	        		}
        		} else {
        			map.put(key, jsonObj.get(key));
        		}
        	}
        } catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		
		return map;
	}
	

	//1.json to any object include array, list and map, but can't be map which contains any other type.
	//2.JSONArray --> T[] or T(array)
	//3.JSOBObject --> T(simple object)
	//4.eleFieldType is the List or Map element type, it can be null
	public static <T> T jsonToObject(Object json, Class<T> fieldType, Class<?> eleFieldType) {
		// json may be a String, JSONArray or JSONObject; anything else returns null. When
		// eleFieldType is set, fieldType must be a Collection class with a public no-argument
		// constructor. When it is not set, a String is parsed as an array only if fieldType is an
		// array class. Failures print and return null.
		T object = null;
		
		try {
			if(eleFieldType != null) {
				JSONArray jsonArray = null;
				if(json instanceof String) {
					jsonArray = new JSONArray((String)json);
				} else if(json instanceof JSONArray) {
					jsonArray = (JSONArray) json;
				} else {
					return object;
				}
				
				object = jsonArrayToCollection(fieldType, eleFieldType, jsonArray);
				
			} else {
				JSONArray jsonArray = null;
				JSONObject jsonObject = null;
				
				if(json instanceof String) {
					if(fieldType.isArray()) {
						jsonArray = new JSONArray((String)json);
					} else {
						jsonObject = new JSONObject((String)json);
					}
				} else if(json instanceof JSONObject) {
					jsonObject = (JSONObject) json;
				} else if(json instanceof JSONArray) {
					jsonArray = (JSONArray) json;
				} else {
					return object;
				}
				
				if(jsonArray != null && jsonObject == null) {
					object = jsonArrayToArray(fieldType, jsonArray);	//array
					
				} else if(jsonArray == null && jsonObject != null) {
					object = jsonObjectToBean(fieldType, jsonObject);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return object;
	}

	@SuppressWarnings("unchecked")
	private static <T> T jsonArrayToCollection(Class<T> fieldType, Class<?> eleFieldType, JSONArray jsonArray) throws IllegalAccessException, InstantiationException, JSONException {
		int sz = jsonArray.length();
		// An interface such as List.class can't be instantiated here, and jsonToObject then
		// returns null.
		Collection<Object> collection = (Collection<Object>) fieldType.newInstance();
		if(eleFieldType == String.class || eleFieldType == Integer.class || eleFieldType == Double.class || eleFieldType == Long.class || eleFieldType == Float.class || eleFieldType == Boolean.class) {
			for(int i=0; i<sz; i++) {
				// Boxed simple types are added as org.json returns them, without conversion to
				// eleFieldType.
				collection.add( jsonArray.opt(i) );
			}
		} else {
			for(int i=0; i<sz; i++) {
				// Each other element is converted recursively as a bean or array of eleFieldType.
				collection.add(jsonToObject(jsonArray.get(i), eleFieldType, null));
			}
		}
		
		return (T)collection;
	}

	@SuppressWarnings("unchecked")
	private static <T> T jsonObjectToBean(Class<T> fieldType, JSONObject jsonObj) throws IllegalAccessException, InstantiationException, ClassNotFoundException {
		T object;
		// Missing keys take the opt defaults: "" for String, 0, false, and NaN for double and
		// float.
		Field[] fields = fieldType.getFields();
		object = fieldType.newInstance();
		
		for(Field field : fields) {
			String fieldName = field.getName();
			if(!"CREATOR".equals(fieldName)) {
				field.setAccessible(true);
				
				Class<?> ft = field.getType();
				if(ft == String.class) {
					field.set(object, jsonObj.optString(field.getName()));
				} else if(ft == int.class) {
					field.set(object, jsonObj.optInt(field.getName()));
				} else if(ft == boolean.class) {
					field.set(object, jsonObj.optBoolean(field.getName()));
				} else if(ft == double.class) {
					field.set(object, jsonObj.optDouble(field.getName()));
				} else if(ft == float.class) {
					field.set(object, (float) jsonObj.optDouble(field.getName()));
				} else if(ft == long.class) {
					field.set(object, jsonObj.optLong(field.getName()));
				} else {
					// Other types are read back as JSON text and parsed again by jsonToObject. A
					// missing or empty value sets the field to null.
					String valJsonStr = jsonObj.optString(field.getName());
					if(valJsonStr != null && !"".equals(valJsonStr)) {
						
						Class<?> elEleFType = null;
						if(!ft.isArray() && field.getGenericType() instanceof ParameterizedType) {
							// Only a non-array field declared with type arguments gets an
							// element type.
							Type[] paramTypes = ((ParameterizedType) field.getGenericType()).getActualTypeArguments();
							if(paramTypes != null && paramTypes.length > 0) {
								// Only the first type argument is used as the element type.
								String eleTypeInnerStr = paramTypes[0].toString();	//class a.b.Student  --> a.b.Student
								String eleType = eleTypeInnerStr.substring(6);
								elEleFType = Class.forName(eleType);
							}
						}
						
						field.set(object, jsonToObject(valJsonStr, (Class<Object>)ft, elEleFType));
					} else {
						field.set(object, null);
					}
				}
			}
		}
		
		return object;
	}

	@SuppressWarnings("unchecked")
	private static <T> T jsonArrayToArray(Class<T> fieldType, JSONArray jsonArray) {
		T object;
		int sz = jsonArray.length();
		
		// The component type picks a String or primitive array. Missing or non-numeric entries
		// take opt defaults, and numeric strings are coerced, so "12" becomes 12 and "x" becomes
		// 0.
		Class<?> innerEleType = fieldType.getComponentType();
		if(innerEleType == String.class) {
			String[] array = new String[sz];
			object = (T)array;
			for(int i=0; i<sz; i++) {
				array[i] = jsonArray.optString(i);	//every string in the array will be an object. whereas int[] is not.
			}
		} else if(innerEleType == int.class) {
			int[] array = new int[sz];
			object = (T)array;
			for(int i=0; i<sz; i++) {
				array[i] = jsonArray.optInt(i);
			}
		} else if(innerEleType == float.class) {
			// A float component type produces a float[].
			float[] array = new float[sz];
			object = (T)array;
			for(int i=0; i<sz; i++) {
				array[i] = (float) jsonArray.optDouble(i);	//double to float, it will lost some precision
			}
		} else if(innerEleType == double.class) {
			double[] array = new double[sz];
			object = (T)array;
			for(int i=0; i<sz; i++) {
				array[i] = jsonArray.optDouble(i);
			}
		} else if(innerEleType == long.class) {
			long[] array = new long[sz];
			object = (T)array;
			for(int i=0; i<sz; i++) {
				array[i] = jsonArray.optLong(i);
			}
		} else {
			// Elements of any other reference component type go into an array of that type;
			// otherwise they go into an Object[].
			Object[] array = innerEleType != null && !innerEleType.isPrimitive() ? (Object[]) Array.newInstance(innerEleType, sz) : new Object[sz];
			object = (T)array;
			for(int i=0; i<sz; i++) {
				// Each element is converted recursively with the component type, so an Item[] gets
				// Item beans.
				array[i] = jsonToObject(jsonArray.opt(i), innerEleType, null);
			}
		}
		
		return object;
	}

	@SuppressWarnings("unchecked")
	public static JSONObject mapToJsonObject(HashMap<String,Object> map) throws JSONException {
		JSONObject json = new JSONObject();
		
		for(Map.Entry<String, Object> entry : map.entrySet()) {
			Object obj = entry.getValue();
			if(obj instanceof HashMap) {
				obj = mapToJsonObject((HashMap<String,Object>)obj);
			} else if(obj instanceof ArrayList) {
				obj = listToJsonArray((ArrayList<Object>)obj);
			}
			json.put(entry.getKey(), obj);
		}
		
		return json;
	}
	
	@SuppressWarnings({ "unchecked" })
	public static JSONArray listToJsonArray(ArrayList<Object> list) throws JSONException {
		JSONArray json = new JSONArray();
		
		for(Object val : list) {
			Object obj = val;
			if(obj instanceof HashMap) {
				obj = mapToJsonObject((HashMap<String,Object>)obj);
			} else if(obj instanceof ArrayList) {
				obj = listToJsonArray((ArrayList<Object>)obj);
			}
			json.put(obj);
		}
		
		return json;
	}
	
	
	/**
	 * Fills public fields by the same rules as jsonObjectToBean. Only element 0 is read, so
	 * '[{"id":1},{"id":2}]' yields the bean for id 1. Any failure logs the input and returns null.
	 */
	public static <T> T jsonToBean(Class<T> type, String jsonStr) {
		JSONObject jsonObj;
		T object = null;
		try {
			if(jsonStr.startsWith("[")) {
				jsonObj = new JSONArray(jsonStr).getJSONObject(0);	//限制只能获取一个json
			} else {
				// Wrapping a bare object, as in '{"id":1}' to '[{"id":1}]', lets both input shapes
				// share one parse.
				jsonStr = "[" + jsonStr + "]";
				jsonObj = new JSONArray(jsonStr).getJSONObject(0);
			}
			
			Field[] fields = type.getFields();
			object = type.newInstance();
			
			for(Field field : fields) {
				String fieldName = field.getName();
				if(!"CREATOR".equals(fieldName)) {
					field.setAccessible(true);
					
					Class<?> ft = field.getType();
					if(ft == String.class) {
						field.set(object, jsonObj.optString(field.getName()));
					} else if(ft == int.class) {
						field.set(object, jsonObj.optInt(field.getName()));
					} else if(ft == boolean.class) {
						field.set(object, jsonObj.optBoolean(field.getName()));
					} else if(ft == double.class) {
						field.set(object, jsonObj.optDouble(field.getName()));
					} else if(ft == float.class) {
						field.set(object, (float) jsonObj.optDouble(field.getName()));
					} else if(ft == long.class) {
						field.set(object, jsonObj.optLong(field.getName()));
					} else {
						String valJsonStr = jsonObj.optString(field.getName());
						if(valJsonStr != null && !"".equals(valJsonStr)) {
							
							Class<?> elEleFType = null;
							if(!ft.isArray() && field.getGenericType() instanceof ParameterizedType) {
								Type[] paramTypes = ((ParameterizedType) field.getGenericType()).getActualTypeArguments();
								if(paramTypes != null && paramTypes.length > 0) {
									String eleTypeInnerStr = paramTypes[0].toString();	//class a.b.Student  --> a.b.Student
									String eleType = eleTypeInnerStr.substring(6);
									elEleFType = Class.forName(eleType);
								}
							}
							
							field.set(object, jsonToObject(valJsonStr, (Class<Object>)ft, elEleFType));
						} else {
							field.set(object, null);
						}
					}
				}
			}
			
		} catch (Exception e) {
			Log.e("parseJson2Bean", "不是Json数组：" + jsonStr);
			e.printStackTrace();
			object = null;
		} 
		
		return object;
	}

	/**
	 * Expects an array of objects, each with "name" and "data". Example: [{"name":"a","data":1}]
	 * gives {a="1"}. A later duplicate name overwrites an earlier one. Any element that is not an
	 * object, or that lacks either key, makes the whole result null.
	 */
	public static Map<String, String> parseNameDataArray(String jsonStr) {
		JSONObject jsonObj;
		Map<String, String> map = null;
		try {
			map = new HashMap<String, String>();
			JSONArray nvArr = new JSONArray(jsonStr);
			for(int i=0; i<nvArr.length(); i++) {
				jsonObj = (JSONObject)nvArr.get(i);
				map.put(jsonObj.getString("name"), jsonObj.getString("data"));
			}
		} catch (Exception e) {
			Log.e("parserJsonArray2Map", "不是Json数组：" + jsonStr);
			e.printStackTrace();
			map = null;
		} 
		
		return map;
	}

}
