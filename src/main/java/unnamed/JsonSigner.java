/*
 * Computes request signatures. A JSON object or a Java object graph becomes case-insensitively
 * sorted maps, and these are flattened into one string of keys and values with bracketed key paths
 * for nesting. That string is wrapped in the secret on both sides and hashed with MD5. Keys named
 * "token" in any case are dropped during conversion. The text follows each map's iteration order,
 * so the signature depends on how the map is ordered.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSigner {
	/**
	 * 将键值对按顺序拼接，首尾加上签名密钥后计算MD5，结果为大写十六进制
	 * 
	 * @param param
	 *            键值对
	 * @param signToken
	 *            签名密钥
	 * @return 签名，参数为null时返回null
	 */
	public static String buildSignature(final Map param,final String signToken) {

		String paramValue = "";
		String result = null;

		// A null map flattens to null, which skips hashing and makes the method return null.
		paramValue = flattenMap(param, null);

		DebugLog.info("签名", "拼接：" + paramValue);

		if (paramValue != null) {
			StringBuilder builder = new StringBuilder();
			// For example, token "k" and flattened text "a1" give "ka1k" as the hash input.
			builder.append(signToken).append(paramValue).append(signToken);

			String content = builder.toString();
			try {
				MessageDigest digest = MessageDigest
						.getInstance("MD5");
				byte[] pidDigest = digest.digest(content
						.getBytes("utf-8"));
				result = bytesToHex(pidDigest);
			} catch (Exception e) {
				// A missing algorithm or encoding becomes an unchecked exception.
				throw new RuntimeException("sign error !");
			}
		}
		return result;
	}


	/**
	 * 移除已有的签名字段后计算签名，并以小写形式写入Sign字段
	 * @param jsonMap 对象转换成的Json Map映射 必须是未经过Sign操作的 否则签名一致性无法保证
	 * @param signToken 签名密钥
	 * @return 写入签名后的同一个Map
	 */
	public static Map addSignature(final Map jsonMap, String signToken) {

		// Any existing signature is removed first so it is not part of its own hash input; both
		// spellings are checked.
		if(jsonMap.containsKey("Sign")){
			jsonMap.remove("Sign");
		}
		if(jsonMap.containsKey("sign")){
			jsonMap.remove("sign");
		}
		
		String signature = buildSignature(jsonMap, signToken);
		// The stored value is lowercase, while buildSignature returns uppercase hex.
		jsonMap.put("Sign", signature.toLowerCase());
		
		return jsonMap;
	}


	/**
	 * Parses the text, converts it to a sorted map without token keys, adds "Sign" and serializes
	 * the map with fastjson. Any exception yields null. An empty object converts to a null map, so
	 * it also ends in null.
	 */
	public static String signJsonString(String scrJson , String signToken){
		String result=null;
		JSONObject jsobject = null;
		Map mapResult = null;
		try {
			jsobject = new JSONObject(scrJson);
			mapResult = jsonObjectToMap(jsobject);
			mapResult = addSignature(mapResult, signToken);
			result = JSON.toJSONString(mapResult);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		return result;
	}

	
	private static String bytesToHex(byte[] bs) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bs.length; i++) {
			// Masking with 0xFF maps a negative byte into 0–255: byte -1 gives "ff", and byte 10
			// gives "a", which is padded to "0a". A 16-byte MD5 digest therefore becomes 32
			// characters.
			String hex = Integer.toHexString(bs[i] & 0xFF);
			if (hex.length() == 1) {
				sb.append("0").append(hex);
			} else {
				sb.append(hex);
			}
		}
		return sb.toString().toUpperCase();
	}
	/**
	 * Returns null for a null or empty array. The class of the first element picks the branch. If
	 * it is a JSONObject, every element is converted to a map. Otherwise elements, including
	 * nested arrays, are added unchanged. An element whose read throws JSONException is logged and
	 * skipped.
	 */
	public static List jsonArrayToList(JSONArray array){
		List list = null;
		
		if(array==null || array.length()==0){
			return null;
		}
		
		try {
			if(array.get(0).getClass().getName().startsWith("org.json.JSONObject")){
				list = new ArrayList();
				for(int i=0 ;i<array.length(); i++){
					try {
						list.add(jsonObjectToMap((JSONObject)array.get(i)));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			else{
				list = new ArrayList();
				for(int i=0 ;i<array.length(); i++){
					try {
						list.add(array.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
		
		return list;
	}
	/**
	 * Nested arrays and objects are converted recursively. Other values, including
	 * JSONObject.NULL, are stored unchanged; flattenMap later skips JSONObject.NULL.
	 */
	public static Map jsonObjectToMap(JSONObject jsobj){
		Map resultMap = null;
		if(jsobj==null){
			return null;
		}
		
		resultMap = new TreeMap<String, Object>();
		Iterator<String> iterator = jsobj.keys();
		while(iterator.hasNext()){
			String key = iterator.next();
			
			if(key.toLowerCase().equals("token")){
				continue;
			}
			
			try {
				Object value = jsobj.get(key);
				if(value.getClass().equals(JSONArray.class)){
					JSONArray array = (JSONArray)value;
					resultMap.put(key, jsonArrayToList(array));
				}
				else if(value.getClass().equals(JSONObject.class)){
					resultMap.put(key, jsonObjectToMap((JSONObject)value));
				}
				else{
					resultMap.put(key, value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Keys equal apart from case merge into one entry. In the naturally sorted source "ID"
		// comes before "id", so the entry keeps the key "ID" with the value of "id". An object
		// with no keys other than token gives null.
		resultMap = sortMapIgnoreCase(resultMap);
		
		return resultMap;
	}
	
	
	/**
	 * Appends key then value for each entry, with no separators. Inside a nested map a key becomes
	 * keyName[key], so entry c under b is written as b[c]. Null values are skipped.
	 */
	public static String flattenMap(final Map map, String keyName) {
		if (map == null) {
			return null;
		}
		Map param = map;
		Iterator it = param.entrySet().iterator();
		StringBuffer keyBuffer = new StringBuffer();

		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = (String) entry.getKey();
			Object val = entry.getValue();

			if (val == null || val == JSONObject.NULL) {
				continue;
			}

			if (keyName != null) {
				key = keyName + "[" + key + "]";
			}
			
			if(val instanceof Date){
				// The pattern has no zone, so the device's default time zone applies.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				keyBuffer.append(key).append(dateFormat.format(val));	
			}
			else if(val.getClass().isEnum()){
				Enum e = (Enum) val;
				keyBuffer.append(key).append(e.toString());
			}
			else if (val.getClass().isPrimitive() || val.getClass().getName().startsWith("java.lang")) {
				keyBuffer.append(key).append(
						StringUtils.asString(val));
			} else {
				if (val instanceof List){
					keyBuffer.append(flattenList((List) val, key));
				}
				else{
					keyBuffer.append(flattenMap((Map) val, key) );
				}
			}
		}
		return keyBuffer.toString();

	}

	
	/**
	 * The first element decides how all items are written. Scalars each follow the label
	 * keyName[], so tags [x, y] gives tags[]x then tags[]y. Nested lists and maps get indexed
	 * names such as keyName[0] and recurse. An empty list returns null, which StringBuffer.append
	 * in the caller writes as "null".
	 */
	public static String flattenList(final List list, String keyName) {
		if( list == null || list.size()==0){
			return null;
		}
		
		StringBuffer keyBuffer = new StringBuffer();
		if(list.get(0) instanceof Date){
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			String lable = keyName+"[]";
			for(Object item : list){
				keyBuffer.append(lable).append(dateFormat.format(item));
			}
			
		}
		else if(list.get(0).getClass().isEnum()){
			String lable = keyName+"[]";
			for(Object item : list){
				Enum e = (Enum) item;
				keyBuffer.append(lable).append(e.toString());
			}
		}
		else if (list.get(0).getClass().isPrimitive() || list.get(0).getClass().getName().startsWith("java.lang")) {
			String lable = keyName+"[]";
			for(Object item : list){
				keyBuffer.append(lable).append(
						StringUtils.asString(item));
			}
		} else {
			if (list.get(0) instanceof List) {
				for (int i = 0; i < list.size(); i++) {
					String name = keyName + "[" + i + "]";
					keyBuffer.append(flattenList((List) list.get(i), name));
				}
			}else {
				for (int i = 0; i < list.size(); i++) {
					String name = keyName + "[" + i + "]";
					keyBuffer.append(flattenMap((Map) list.get(i), name));
				}
			}
		}
		return keyBuffer.toString();
	}
	
	
	/**
	 * 将集合或数组转换为List，每一项经过标准化处理<br>
	 * 既不是集合也不是数组时返回null
	 * 
	 * @param array 集合或数组
	 */
	public static List toList(Object array) {
		List list = null;
		if ( (array instanceof Collection) || array.getClass().isArray()) {
			list = new ArrayList();

			if ( array instanceof Collection) {
				Collection collection = (Collection) array;
				Object[] objs = collection.toArray();
				for (Object item : objs) {
					list.add(normalizeValue(item));
				}
			} else {
				// java.lang.reflect.Array reads primitive arrays such as int[] too, boxing each
				// element.
				int length = Array.getLength(array);
				for (int i = 0; i < length; i++) {
					Object item = Array.get(array, i);
					list.add(normalizeValue(item));
				}
			}
		}

		return list;
	}

	
	/**
	 * 将原始Map中值标准化<br>
	 * 忽略值为null的项
	 * 
	 * @param map 原始Map
	 * @return 标准化处理后Map
	 */
	public static Map normalizeMap(Map map) {
		if(map==null){
			return null;
		}
		
		Map result = null;
		// Keys become strings through String.valueOf and sort case-sensitively. An entry whose
		// conversion throws is logged and dropped.
		result = new TreeMap();
		for (Map.Entry<String, Object> entry : ((Set<Map.Entry>)map.entrySet())) {
			if (entry.getValue() == null) {
				continue;
			}
			try {
				result.put(String.valueOf(entry.getKey()),
						normalizeValue(entry.getValue()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 将原始对象标准化
	 */
	public static Object normalizeValue(Object object) {
		Object result;
		// java.lang values, Dates and enums are returned unchanged. Collections and arrays become
		// lists, maps are normalized, and any other object becomes a map of its fields.
		if (!object.getClass().isPrimitive()
   			&& !object.getClass().getName().startsWith("java.lang")
			&& !(object instanceof Date)
			&& !object.getClass().isEnum()) {
			
			if (object instanceof Collection
				|| object.getClass().isArray()) {
				result = toList(object);
			}
			else if(object instanceof Map){
				result = normalizeMap((Map) object);
			}
			else {
				result = objectToMap(object);
			}
		}
		else{
			result = object;
		}
		return result;			
	}
	
	
	public static List<Field> getAllFields(Object object) {
	      if (object == null) {
	            return null;
	        }

	      List<Field> fieldList = new ArrayList<Field>();

	        Class clazz = object.getClass();

	        // Collects declared fields of the class and each superclass below Object, subclass
	        // first, including private and static fields.
	        for (; clazz  != Object.class ; clazz  = clazz.getSuperclass()) {
	        	fieldList.addAll( Arrays.asList(clazz.getDeclaredFields()));
	        }

	        return fieldList;
	    }
	
	
	/**
	 * Reads each field by reflection, skipping token, serialVersionUID and null values. Superclass
	 * fields come later, so a superclass field with a subclass field's name overwrites its value.
	 * A field that fails to read is logged and skipped.
	 */
	public static Map objectToMap(Object object) {
		Map result = null;
		if (object == null) {
			return null;
		} else {
			result = new TreeMap();
			try {
				List<Field> fieldList = getAllFields(object);
				for (Field field : fieldList) {
					try {
						if (field.getName().toLowerCase().equals("token")) {
							continue;
						}
						if(field.getName().toLowerCase().equals("serialversionuid")){
							continue;
						}
						
						field.setAccessible(true);
						Object value = field.get(object);
						if (value!=null) {
							result.put(field.getName(), normalizeValue(value));
						}
					} catch (Exception e) {
						DebugLog.error("对象转换", "错误字段:"+field.getName());
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}
	
	   /**
     *  对key进行忽略大小写处理后的Map排序
     * 
     * @param param  排序前的待排序的Map
     * @return       返回排序后的Map
     */
    public static Map<String, Object> sortMapIgnoreCase(
    		Map<String, Object> param  ) {
        
        // An empty map returns null, just as a null map does.
        if(param == null || param.isEmpty()) return null;
        
        Map<String, Object> map = new TreeMap<String, Object>(         
                new Comparator() {
                    public int compare(Object obj1, Object obj2) {
                        return compareIgnoreCase((String) obj1, (String) obj2);
                     }
                    
                    public int compareIgnoreCase(String key1, String key2) {
                    	
                    	key1=key1.toLowerCase();
                    	key2=key2.toLowerCase();
                    	
                    	return key1.compareTo(key2);
                    }
                }
           );    
        map.putAll(param);
        return map;
    }

}
