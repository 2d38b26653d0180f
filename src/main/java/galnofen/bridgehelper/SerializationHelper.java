/*
 * Converts values between Java objects and JSON-ready forms for the bridge, in both directions.
 * The public serialize and deserialize methods hand work to SerializationContext, which checks a
 * value's class in a fixed order: arrays first, then strings, numbers and booleans, then the first
 * matching entry in a static registry of Serializer subclasses, and finally a by-id handle or
 * toString. Serializers for containers call back into SerializationContext for each element, so
 * nesting works to any depth. Collections, iterators, maps, arrays and most custom classes cross
 * the bridge as a JSON string with the payload under "value0"; other types are passed as plain
 * values.
 */
package galnofen.bridgehelper;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerializationHelper {

    /**
     * A null input returns null. A JSONObject or JSONArray result is wrapped and turned into text;
     * anything else is returned as produced. For example, a List of "a","b" becomes
     * {"value0":["a","b"]}. The cast to T is not checked here, so a mismatched targetType only
     * fails where the caller uses the result.
     */
    public static <T> T serialize(Object o, Class<T> targetType) throws Exception {
        Object res = null;

        do {
            if (o == null) {
                break;
            }

            res = SerializationContext.serialize(o);

            if (res instanceof JSONObject || res instanceof JSONArray) {
                JSONObject result = new JSONObject();
                result.put("value0", res);
                res = result.toString();
            }
        } while(false);

        return (T) res;
    }

    /**
     * Unlike serialize, this wraps every result, simple values too. A null o leaves "value0" out,
     * because org.json's put removes the key for a null value, giving "{}".
     */
    public static String serializeAsBridgeResult(Object o) throws Exception {
        Object res = SerializationContext.serialize(o);
        JSONObject result = new JSONObject();
        result.put("value0", res);
        return result.toString();
    }

    /**
     * Produces {"exception":{"class":...,"msg":...}}. If building it fails, the error is logged
     * and an empty string is returned instead of throwing.
     */
    public static String serializeThrownException(Exception e) {

        String res = "";

        try {
            JSONObject root = new JSONObject();

            JSONObject exception = new JSONObject();

            exception.put("class", Bridge.getAPIClassName(e.getClass()));
            exception.put("msg", e.getMessage());

            root.put("exception", exception);
            res = root.toString();
        } catch (Exception ex) {
            LogUtil.e("Error serializing thrown exception: ", ex);
        }

        return res;
    }

    /**
     * For the custom-JSON types, o must be a String. Its "value0" entry is used, or the whole
     * object when that key is absent, such as a bare {"class":..,"id":..} handle. Other types pass
     * o straight to SerializationContext.
     */
    public static <T> T deserialize(Object o, TypeToken<T> typeToken) throws Exception {
        Object result = null;

        do {
            if (o == null) {
                break;
            }

            if (isSerializedAsCustomJson(typeToken.getRawType())) {
                JSONObject json = new JSONObject((String) o);

                result = json.opt("value0");

                if (result == null) {
                    result = json;
                }

                result = SerializationContext.deserialize(result, typeToken.getType());
                break;
            }

            result = SerializationContext.deserialize(o, typeToken.getType());

        } while (false);

        return (T)result;
    }

    /**
     * Classes from the galnofen packages, or whose name contains "Test", are passed by object id
     */
    private static boolean isCustomClass(Class clazz) {
        return clazz.getPackage().getName().startsWith("galnofen.")
                || clazz.getName().contains("Test");
    }

    /**
     * Types that travel as a JSON string, wrapped in a "value0" entry
     */
    private static boolean isSerializedAsCustomJson(Class clazz) {
        // Custom enums and callback proxies are left out because they travel as plain integers,
        // not wrapped JSON.
        return Collection.class.isAssignableFrom(clazz) ||
               Iterator.class.isAssignableFrom(clazz) ||
               Map.class.isAssignableFrom(clazz) ||
               clazz.isArray() ||
               (isCustomClass(clazz) &&
                !CallbackProxy.class.isAssignableFrom(clazz) &&
                !Enum.class.isAssignableFrom(clazz));
    }

    /**
     * Does the type-driven dispatch that serialize and deserialize share, and holds the registry
     * that every serializer recurses through.
     */
    private static class SerializationContext {

        /**
         * A LinkedHashMap keeps the order of the puts, and lookup takes the first key assignable
         * from the class. A type that is both a Map and a Collection would therefore go to
         * MapSerializer.
         */
        static Map<Class<?>, Serializer> sSerializers = new LinkedHashMap<Class<?>, Serializer>();

        /**
         * These two stateless instances are used outside the registry: arrays are checked before
         * the lookup, and the by-id path is the fallback.
         */
        static BridgeObjectSerializer sBridgeObjectSerialiser = new BridgeObjectSerializer();
        static ArraySerializer sArraySerialiser = new ArraySerializer();

        static {
            sSerializers.put(Date.class, new DateSerializer());
            sSerializers.put(JSONArray.class, new JsonArraySerializer());
            sSerializers.put(JSONObject.class, new JsonObjectSerializer());
            sSerializers.put(Map.class, new MapSerializer());
            sSerializers.put(Collection.class, new CollectionSerializer());
            sSerializers.put(Iterator.class, new IteratorSerializer());
            sSerializers.put(Enum.class, new EnumSerializer());
            sSerializers.put(CallbackProxy.class, new CallbackProxySerializer());
            sSerializers.put(Uri.class, new UriSerializer());
            sSerializers.put(Bundle.class, new BundleSerializer());
        }

        /**
         * A null input gives null. The order is arrays, then simple types, then the registry, then
         * the fallback below.
         */
        public static Object serialize(Object o) throws Exception {

            Object res = null;
            do {
                if (o == null) {
                    break;
                }

                Class<?> clazz = o.getClass();
                if (clazz.isArray()) {
                    // The component type must be a reference type; a primitive array such as int[]
                    // fails the Object[] cast.
                    res = sArraySerialiser.serialize((Object[]) o);
                    break;
                }
                
                // Strings, numbers and booleans are already values org.json can embed, so they
                // pass through unchanged.
                if (isSimpleType(clazz)) {
                    res = o;
                    break;
                }

                boolean handled = false;
                for (Map.Entry<Class<?>, Serializer> e: sSerializers.entrySet()) {
                    if (e.getKey().isAssignableFrom(clazz)) {

                        res = e.getValue().serialize(o);
                        handled = true;
                        break;
                    }
                }

                // no registered serializer: custom classes go by object id, everything else as a string
                if (!handled) {
                    if (isCustomClass(clazz)) {
                        res = sBridgeObjectSerialiser.serialize(o);
                    } else {
                        res = o.toString();
                    }
                }

            } while (false);

            return res;
        }

        /**
         * Mirrors serialize, but decides by the declared target type rather than the runtime class
         * of json.
         */
        public static Object deserialize(Object json, Type typeofIN) throws Exception {

            Object result = null;

            do {

                if (json == null) {
                    break;
                }

                // Strips type arguments, so List<String> is matched as List.
                Class<?> type = SerializationHelper.getTypeToken(typeofIN).getRawType();

                // arrays are handled before the serializer lookup
                if (type.isArray()) {
                    // The input must already be a JSONArray.
                    result = sArraySerialiser.deserialize((JSONArray) json, typeofIN);
                    break;
                }

                // Returned without conversion, so the numeric class is whatever the JSON parser
                // produced, not necessarily the declared one.
                if (isSimpleType(type)) {
                    result = json;
                    break;
                }

                boolean handled = false;
                for (Map.Entry<Class<?>, Serializer> e: sSerializers.entrySet()) {
                    if (e.getKey().isAssignableFrom(type)) {

                        // The serializer's OUT type must match json's runtime class (a JSONArray
                        // for containers, an Integer for enums and callbacks, a String for Bundle,
                        // Uri and JSON text). Otherwise a ClassCastException is thrown.
                        result = e.getValue().deserialize(json, typeofIN);
                        handled = true;
                        break;
                    }
                }

                if (!handled) {
                    if (isCustomClass(type)) {
                        result = sBridgeObjectSerialiser.deserialize((JSONObject) json, typeofIN);
                    } else {
                        // Non-custom types with no registered serializer cannot be rebuilt,
                        // because their toString form is one-way.
                        throw new Exception("No deserialiser for type: " + type.getCanonicalName());
                    }
                }
            } while (false);

            return result;
        }
    }

    private static TypeToken getTypeToken(Type typeofIN) {
        return TypeToken.get(typeofIN);
    }

    /**
     * Primitive Class objects such as int.class do not match, since they are not subclasses of
     * Number or Boolean.
     */
    public static <T> boolean isSimpleType(Class<T> clazz) {
        return clazz.equals(String.class) || Number.class.isAssignableFrom(clazz) || Boolean.class.isAssignableFrom(clazz);
    }

    /***************************************************************************************
     *
     * Serializers
     *
     ***************************************************************************************/

    static class BundleSerializer extends Serializer<Bundle, String> {

        @Override
        public String serialize(Bundle obj) {
                return obj.toString();
        }

        @Override
        public Bundle deserialize(String json, Type typeOfIN) {
            Bundle result;
            try {
                JSONObject obj = new JSONObject(json);
                result = new Bundle();
                Iterator<String> iter = obj.keys();
                while (iter.hasNext()) {
                    String key = iter.next();

                    Object val = obj.get(key);

                    if (val instanceof String) {
                        result.putString(key, (String) val);
                    } else if (val instanceof Boolean) {
                        result.putBoolean(key, (Boolean) val);
                    } else if (val instanceof Integer) {
                        result.putInt(key, (Integer) val);
                    } else if (val instanceof Long) {
                        result.putLong(key, (Long) val);
                    } else if (val instanceof Double) {
                        result.putDouble(key, (Double) val);
                    } else if (val instanceof JSONObject) {
                        JSONObject valueJson = (JSONObject) val;
                        // Byte arrays must arrive as {"base64":"<text>"}; any other nested object
                        // is logged and its key skipped.
                        if (valueJson.has("base64") && valueJson.get("base64") instanceof String) {
                            byte[] bytes = null;
                            try {
                                // Badly padded input makes decode throw; bytes then stays null and
                                // the key is skipped after logging.
                                bytes = Base64.decode(valueJson.getString("base64"), Base64.DEFAULT);
                            } catch (IllegalArgumentException e) {
                                LogUtil.e("Incorrect padding for base64 string");
                            }
                            if (bytes != null) {
                                result.putByteArray(key, bytes);
                            } else {
                                LogUtil.e("Invalid base64 value for key: " + key);
                            }
                        } else {
                            LogUtil.e("Invalid json format for Bundle, values should strings, numbers or json objects containing a base64 encoded string with key \"base64\"");
                        }

                    } else {
                        // Reached, for example, by a JSONArray value or JSONObject.NULL; the key
                        // is left out of the Bundle.
                        LogUtil.e("Invalid json format for Bundle, unknown value type: " + val.getClass().getName() + " for key " + key);
                    }
                }
            } catch (JSONException e) {
                LogUtil.e("Error parsing json: " + e.getMessage());
                result = null;
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
                result = null;
            }

            return result;
        }
    }

    static class MapSerializer<K, V, T extends Map<K, V>> extends Serializer<T, JSONArray> {

        @Override
        public JSONArray serialize(T map) throws Exception {

            // Each entry becomes {"key":..,"value":..}, so keys that are not strings survive. For
            // example, {1:"a"} becomes [{"key":1,"value":"a"}]. A null value drops the "value"
            // entry, which is why deserialize reads it with opt.
            JSONArray json = new JSONArray();

            for (Map.Entry<K, V> e: map.entrySet()) {
                JSONObject j = new JSONObject();
                j.put("key", SerializationContext.serialize(e.getKey()));
                j.put("value", SerializationContext.serialize(e.getValue()));
                json.put(j);
            }

            return json;
        }

        /**
         * Instantiates the requested map type, or a HashMap when that type is an interface or abstract
         */
        @Override
        public T deserialize(JSONArray json, Type typeOfIN) throws Exception {

            TypeToken typeToken = getTypeToken(typeOfIN);
            // typeOfIN must carry type arguments; a raw Map type fails this cast.
            ParameterizedType p = (ParameterizedType) typeToken.getType();

            Type typeOfK = p.getActualTypeArguments()[0];
            Type typeOfV = p.getActualTypeArguments()[1];

            T map;

            if (typeToken.getRawType().isInterface() || Modifier.isAbstract(typeToken.getRawType().getModifiers())) {
                map = (T) new HashMap<K, V>();
            } else {
                // A concrete map type needs an accessible no-argument constructor.
                map = (T) typeToken.getRawType().newInstance();
            }

            for (int i = 0; i < json.length(); ++i) {
                JSONObject o = json.getJSONObject(i);
                // get("key") throws when the key is missing, so an entry serialized with a null
                // key cannot be read back.
                K key = (K) SerializationContext.deserialize(o.get("key"), typeOfK);
                V value = (V) SerializationContext.deserialize(o.opt("value"), typeOfV);
                map.put(key, value);
            }

            return map;
        }
    }

    static class IteratorSerializer<E> extends Serializer<Iterator<E>, JSONArray> {

        @Override
        public JSONArray serialize(Iterator itr) throws Exception {
            JSONArray json = new JSONArray();

            // Serializing consumes the iterator, so the caller cannot traverse it again
            // afterwards.
            while (itr.hasNext()) {
                json.put(SerializationContext.serialize(itr.next()));
            }

            return json;
        }

        @Override
        public Iterator<E> deserialize(JSONArray json, Type typeOfIN) throws Exception {

            TypeToken typeToken = getTypeToken(typeOfIN);
            ParameterizedType p = (ParameterizedType) typeToken.getType();

            Type typeOfE = p.getActualTypeArguments()[0];

            List<E> items = new ArrayList<E>();

            for (int i = 0; i < json.length(); ++i) {
                items.add((E) SerializationContext.deserialize(json.get(i), typeOfE));
            }

            // Always returns an iterator over a new ArrayList, whatever the original source was.
            return items.iterator();
        }
    }

    static class CollectionSerializer<E, T extends Collection<E>> extends Serializer<T, JSONArray> {

        @Override
        public JSONArray serialize(T coll) throws Exception {
            JSONArray json = new JSONArray();
            for (E o : coll) {
                json.put(SerializationContext.serialize(o));
            }
            return json;
        }

        @Override
        public T deserialize(JSONArray json, Type typeOfIN) throws Exception {

            TypeToken typeToken = getTypeToken(typeOfIN);
            // As with maps, typeOfIN must be parameterized, because the element type is read from
            // its first type argument.
            ParameterizedType p = (ParameterizedType) typeToken.getType();

            Type typeOfE = p.getActualTypeArguments()[0];

            T collection;
            // Interface or abstract set types fall back to LinkedHashSet, other collection types to
            // ArrayList; a concrete type needs a no-argument constructor.
            if (typeToken.getRawType().isInterface() || Modifier.isAbstract(typeToken.getRawType().getModifiers())) {
                collection = (T) (Set.class.isAssignableFrom(typeToken.getRawType()) ? new LinkedHashSet<E>() : new ArrayList<E>());
            }
            else {
                collection = (T) typeToken.getRawType().newInstance();
            }

            for (int i = 0; i < json.length(); ++i) {
                // Elements are added in JSON order; a set target drops duplicates that decode as
                // equal.
                collection.add((E) SerializationContext.deserialize(json.get(i), typeOfE));
            }

            return collection;
        }
    }

    static class ArraySerializer<T> extends Serializer<T[], JSONArray> {

        @Override
        public JSONArray serialize(T[] array) throws Exception {
            JSONArray json = new JSONArray();
            for (T o : array) {
                json.put(SerializationContext.serialize(o));
            }
            return json;
        }

        @Override
        public T[] deserialize(JSONArray json, Type typeOfIN) throws Exception {

            TypeToken typeToken = getTypeToken(typeOfIN);
            // Elements are rebuilt against the component Class, not a parameterized Type.
            Class<T> componentType = (Class<T>) typeToken.getRawType().getComponentType();

            // Array.newInstance gives the real runtime array type, such as String[] rather than
            // Object[], so the final cast to T[] holds.
            Object result = Array.newInstance(componentType, json.length());

            for (int i = 0; i < json.length(); ++i) {
                Array.set(result, i, SerializationContext.deserialize(json.get(i), componentType));
            }

            return (T[]) result;
        }
    }

    static class BridgeObjectSerializer<T> extends Serializer<T, JSONObject> {

        @Override
        public JSONObject serialize(T obj) throws Exception {

            // The object itself stays on this side: the message carries its API class name and the
            // id from ObjectManager.retainObject, and the other side refers back to it by that id.
            JSONObject json = new JSONObject();
            json.put("class", Bridge.getAPIClassName(obj.getClass()));
            json.put("id", ObjectManager.retainObject(obj));

            return json;
        }

        @Override
        public T deserialize(JSONObject json, Type typeOfIN) throws Exception {

            // getLong throws if "id" is missing. The "class" entry is ignored, and the object
            // stored under the id is returned with an unchecked cast.
            long id = json.getLong("id");

            return (T) ObjectManager.getObject(id);
        }
    }

    static class EnumSerializer<T extends Enum<T>> extends Serializer<T, Integer> {

        @Override
        public Integer serialize(T enumObj) {
            // Sent by ordinal, so reordering the constants changes the wire value. In enum {A, B,
            // C}, B is sent as 1.
            return enumObj.ordinal();
        }

        @Override
        public T deserialize(Integer json, Type typeOfIN) throws Exception {

            TypeToken<?> typeToken = TypeToken.get(typeOfIN);

            T[] enumConstants = (T[])typeToken.getRawType().getEnumConstants();

            // An ordinal outside the constants, negative or past the end, throws.
            return enumConstants[json];
        }
    }

    static class CallbackProxySerializer<T extends CallbackProxy> extends Serializer<T, Integer> {

        @Override
        public Integer serialize(T callback) {
            // A proxy crosses the bridge as its id alone. Deserialize builds a new proxy through
            // the type's public (int) constructor, so 7 becomes new T(7).
            return callback.callbackId();
        }

        @Override
        public T deserialize(Integer callbackId, Type typeOfIN) throws Exception {

            TypeToken<?> typeToken = TypeToken.get(typeOfIN);

            Constructor<T> constructor = (Constructor<T>)typeToken.getRawType().getConstructor(int.class);

            return constructor.newInstance(callbackId.intValue());
        }
    }

    static class JsonArraySerializer extends Serializer<JSONArray, String> {

        @Override
        public String serialize(JSONArray json) {
            // JSON text values are sent as strings and parsed again on the way in, which throws a
            // JSONException on malformed text.
            return json.toString();
        }

        @Override
        public JSONArray deserialize(String json, Type typeOfIN) throws Exception {
            return new JSONArray(json);
        }
    }

    static class JsonObjectSerializer extends Serializer<JSONObject, String> {

        @Override
        public String serialize(JSONObject json) {
            return json.toString();
        }

        @Override
        public JSONObject deserialize(String json, Type typeOfIN) throws Exception {
            return new JSONObject(json);
        }
    }

    static class UriSerializer extends Serializer<Uri, String> {

        @Override public String serialize(Uri uri) {
            // Uses the Uri's string form; Uri.parse rebuilds it.
            return uri.toString();
        }

        @Override public Uri deserialize(String uri, Type typeOfIN) {
            return Uri.parse(uri);
        }
    }

    static class DateSerializer extends Serializer<Date, Long> {

        @Override
        public Long serialize(Date date) {
            // Uses milliseconds since the epoch, so new Date(0) and 0L map to each other.
            return date.getTime();
        }

        @Override
        public Date deserialize(Long dateInMillis, Type typeOfIN) {
            return new Date(dateInMillis);
        }
    }

    /**
     * OUT is the JSON-ready form. deserialize receives the full declared Type so that generic
     * serializers can read its type arguments.
     */
    abstract static class Serializer<IN, OUT> {

        public abstract OUT serialize(IN object) throws Exception ;

        public abstract IN deserialize(OUT json, Type typeOfIN) throws Exception;
    }
}
