package unnamed;

import android.text.TextUtils;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

/**
 * Minimalistic class that serializes Java POJOs to JSON via Reflection.
 * 
 */
public final class JsonSerializer {

    /**
     * Serialize the provided object's fields to a JSON string.
     * @param obj The object to be serialized
     * @return JSON string representing the given object
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws IllegalAccessException The requested field, method, or constructor is enforcing Java language access control and the underlying field, method, or constructor is inaccessible.
     *
     */
    public final String toJson(final Object obj) throws IOException, IllegalAccessException {
	// obj must be non-null, because its class is read before anything is written.
	final StringWriter writer = new StringWriter();
	final JsonWriter jsonWriter = new JsonWriter(writer);

	try {
	    // A top-level array or Iterable becomes a JSON array; anything else becomes a JSON object.
	    if (obj.getClass().isArray() || Iterable.class.isAssignableFrom(obj.getClass())) {
		writeArray(jsonWriter, obj);
	    }
	    else {
		writeObject(jsonWriter, obj);
	    }

	    return writer.toString();
	}
	finally {
	    writer.close();
	    jsonWriter.close();
	}
    }

    /**
     * Recursively writes the annotated fields of the given object as nested JSON objects with the given {@link JsonWriter}.
     * @param writer The {@link JsonWriter} to use
     * @param obj The object to write
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws IllegalAccessException The requested field, method, or constructor is enforcing Java language access control and the underlying field, method, or constructor is inaccessible.
     *
     */
    private void writeObject(final JsonWriter writer, final Object obj) throws IOException, IllegalAccessException {
	if (obj == null) {
	    writer.nullValue();
	}
	else {
	    writer.beginObject();

	    // Only fields declared on the object's own class are visited, and only those carrying
	    // SerializedName or SerializedMap, so inherited fields are skipped. No setAccessible call
	    // is made, so each field must be accessible from this class or field.get throws
	    // IllegalAccessException.
	    for (final Field field : obj.getClass().getDeclaredFields()) {
		if (!field.isAnnotationPresent(SerializedName.class) && !field.isAnnotationPresent(SerializedMap.class)) {
		    continue;
		}

		if (field.isAnnotationPresent(SerializedMap.class)) {
		    if (obj != null) {
			final SerializedMap mapInfo = field.getAnnotation(SerializedMap.class);

			// With wrapInObject the entries go under the field's name as a nested object. Without
			// it they are written straight into the enclosing object, and the field name is not
			// written at all.
			if (mapInfo.wrapInObject()) {
			    writeFieldName(writer, field);
			    writer.beginObject();
			}

			final Map map = (Map) field.get(obj);

			// A null map writes no entries; when wrapped, this yields an empty object such as
			// "extra":{}.
			if (map != null) {
			    for (final Map.Entry entry : ((Set<Map.Entry>) map.entrySet())) {
				// Keys are cast to String, so a map with any other key type throws
				// ClassCastException.
				writer.name((String) entry.getKey());
				writeValue(writer, entry.getValue());
			    }
			}

			if (mapInfo.wrapInObject()) {
			    writer.endObject();
			}
		    }
		}
		else {
		    // boolean and char already pass isPrimitive; the explicit checks add no further types.
		    final boolean isPrimitive = (field.getType().isPrimitive()
			    || field.getType().equals(int.class)
			    || field.getType().equals(long.class)
			    || field.getType().equals(double.class)
			    || field.getType().equals(float.class)
			    || field.getType().equals(short.class)
			    || field.getType().equals(byte.class));

		    if (isPrimitive || field.getType().equals(String.class)) {
			if (obj != null) {
			    writeFieldName(writer, field);

			    // A primitive field is returned boxed, so only a String field can take the null
			    // branch.
			    if (field.get(obj) == null) {
				writer.nullValue();
			    }
			    else if (field.getType().equals(int.class)) {
				writer.value((int) (field.getInt(obj)));
			    }
			    else if (field.getType().equals(long.class)) {
				writer.value((long) (field.getLong(obj)));
			    }
			    else if (field.getType().equals(double.class)) {
				writer.value((double) (field.getDouble(obj)));
			    }
			    else if (field.getType().equals(float.class)) {
				writer.value((float) (field.getFloat(obj)));
			    }
			    else if (field.getType().equals(boolean.class)) {
				writer.value((boolean) (field.getBoolean(obj)));
			    }
			    else if (field.getType().equals(char.class)) {
				writer.value((char) (field.getChar(obj)));
			    }
			    else if (field.getType().equals(byte.class)) {
				writer.value((byte) (field.getByte(obj)));
			    }
			    else if (field.getType().equals(short.class)) {
				writer.value((short) (field.getShort(obj)));
			    }
			    else if (field.getType().equals(String.class)) {
				writer.value((String) (field.get(obj)));
			    }
			    else {
				writeObject(writer, obj);
			    }
			}
		    }
		    else if (field.getType().isArray() || Iterable.class.isAssignableFrom(field.getType())) {
			if (obj != null) {
			    writeFieldName(writer, field);
			    writeArray(writer, field.get(obj));
			}
		    }
		    else {
			if (obj != null) {
			    writeFieldName(writer, field);
			    writeObject(writer, field.get(obj));
			}
		    }
		}
	    }

	    writer.endObject();
	}
    }

    /**
     * Recursively write the object or primitive array as nested JSON objects/arrays with the given {@link JsonWriter}.
     * @param writer The {@link JsonWriter} to use
     * @param obj The object to write
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws IllegalAccessException The requested field, method, or constructor is enforcing Java language access control and the underlying field, method, or constructor is inaccessible.
     *
     */
    private void writeArray(final JsonWriter writer, final Object obj) throws IOException, IllegalAccessException {
	writer.beginArray();

	// Iterable and Object[] elements go through writeValue, so boxed numbers and strings stay
	// JSON primitives.
	if (obj instanceof Iterable) {
	    for (final Object object : (Iterable) obj) {
		writeValue(writer, object);
	    }
	}
	else if (obj instanceof int[]) {
	    for (final int i : (int[]) obj) {
		writer.value(i);
	    }
	}
	else if (obj instanceof long[]) {
	    for (final long i : (long[]) obj) {
		writer.value(i);
	    }
	}
	else if (obj instanceof double[]) {
	    for (final double i : (double[]) obj) {
		writer.value(i);
	    }
	}
	else if (obj instanceof float[]) {
	    for (final float i : (float[]) obj) {
		writer.value(i);
	    }
	}
	else if (obj instanceof boolean[]) {
	    for (final boolean i : (boolean[]) obj) {
		writer.value(i);
	    }
	}
	else if (obj instanceof char[]) {
	    for (final char i : (char[]) obj) {
		writer.value(i);
	    }
	}
	else if (obj instanceof byte[]) {
	    for (final byte i : (byte[]) obj) {
		writer.value(i);
	    }
	}
	else if (obj instanceof short[]) {
	    for (final short i : (short[]) obj) {
		writer.value(i);
	    }
	}
	else if (obj instanceof Object[]) {
	    for (final Object i : (Object[]) obj) {
		writeValue(writer, i);
	    }
	}

	writer.endArray();
    }

    /**
     * Writes the name of the given field to the JSON serialized object. If the given field is annotated with {@link SerializedName} and specifies a non-empty name,
     * that name will be used; otherwise a non-empty name from {@link SerializedMap} is used; otherwise the field name is used for serialization.
     * @param writer The {@link JsonWriter} to use
     * @param field The field to write
     * @throws IOException Signals that an I/O exception has occurred.
     *
     */
    private static void writeFieldName(final JsonWriter writer, final Field field) throws IOException {
	final SerializedName name = field.getAnnotation(SerializedName.class);
	final SerializedMap mapName = field.getAnnotation(SerializedMap.class);

	// SerializedName takes precedence over SerializedMap; an empty name in either falls back to
	// the Java field name.
	if (name != null && !TextUtils.isEmpty(name.name())) {
	    writer.name(name.name());
	}
	else if (mapName != null && !TextUtils.isEmpty(mapName.name())) {
	    writer.name(mapName.name());
	}
	else {
	    writer.name(field.getName());
	}
    }

    /**
     * Writes the given object as a JSON primitive (or a nested JSON object, if necessary).
     * @param writer The {@link JsonWriter} to use
     * @param obj The object to write
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws IllegalAccessException The requested field, method, or constructor is enforcing Java language access control and the underlying field, method, or constructor is inaccessible.
     *
     */
    private void writeValue(final JsonWriter writer, final Object obj) throws IOException, IllegalAccessException {
	// Any type not matched below, collections included, is written as a nested object of its
	// annotated fields.
	if (obj == null) {
	    writer.nullValue();
	}
	else if (obj instanceof Integer) {
	    writer.value((Integer) obj);
	}
	else if (obj instanceof Long) {
	    writer.value((Long) obj);
	}
	else if (obj instanceof Double) {
	    writer.value((Double) obj);
	}
	else if (obj instanceof Float) {
	    writer.value((Float) obj);
	}
	else if (obj instanceof Boolean) {
	    writer.value((Boolean) obj);
	}
	else if (obj instanceof Character) {
	    writer.value((Character) obj);
	}
	else if (obj instanceof Byte) {
	    writer.value((Byte) obj);
	}
	else if (obj instanceof Short) {
	    writer.value((Short) obj);
	}
	else if (obj instanceof String) {
	    writer.value((String) obj);
	}
	else {
	    writeObject(writer, obj);
	}
    }

}
