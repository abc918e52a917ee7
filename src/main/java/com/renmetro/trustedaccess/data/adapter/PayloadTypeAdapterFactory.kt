/*
 * Lets Gson read and write a polymorphic base type by tagging each JSON object with a label field.
 * Subtypes are registered under a label, and create builds one delegate adapter per registered
 * subtype whenever Gson asks for the base type. PayloadTypeAdapter then uses the label to pick the
 * delegate on read and adds the label on write. The factory's maps are handed to the adapter as
 * the same objects, so registration should finish before the factory is given to Gson.
 * getPayloadTypeAdapter wires IPayloadEntity to its payload classes under the PayloadIdentifier
 * field.
 */
package com.renmetro.trustedaccess.data.adapter

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.renmetro.trustedaccess.data.entity.base.IPayloadEntity
import com.renmetro.trustedaccess.data.entity.base.UnknownEntity
import com.renmetro.trustedaccess.data.entity.payload.ScepEntity
import com.renmetro.trustedaccess.data.entity.payload.WifiEntity

import java.util.HashMap

/**
 *
 * This class applies Runtime type for Java classes, used with GSON fromJson to make sure payload
 * json gets parsed into correct data model
 */
class PayloadTypeAdapterFactory<T>(
        private val mBaseType: Class<T>,
        private val mTargetFieldName: String
) : TypeAdapterFactory {

    /**
     * The label and subtype maps are filled by registerSubType; the two adapter maps are filled by
     * create.
     */
    private val mLabelToSubTypeMap = HashMap<String, Class<out T>>()
    private val mSubTypeToLabelMap = HashMap<Class<out T>, String>()
    private val mLabelToAdapterMap = HashMap<String, TypeAdapter<out T>>()
    private val mSubTypeToAdapterMap = HashMap<Class<out T>, TypeAdapter<out T>>()


    /**
     * Registering a label twice keeps only the last subtype for it in the label map, while the
     * earlier subtype still maps back to that label. Returns this so calls can be chained.
     */
    fun registerSubType(subType: Class<out T>, label: String): PayloadTypeAdapterFactory<T> {

        mLabelToSubTypeMap[label] = subType
        mSubTypeToLabelMap[subType] = label

        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {

        // Returning null tells Gson this factory does not handle the type, so only exactly the
        // base type is wrapped and its subtypes are not.
        if (type.rawType != mBaseType) {
            return null
        }


        for ((key, value) in mLabelToSubTypeMap) {

            // getDelegateAdapter looks up factories after this one, so each subtype gets Gson's
            // normal adapter instead of looping back here.
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(value))
            mLabelToAdapterMap[key] = delegate
        }


        // Keyed by class for write, which looks up the runtime class of the value being
        // serialized.
        for ((_, value) in mLabelToSubTypeMap) {

            val delegate = gson.getDelegateAdapter(this, TypeToken.get(value))
            mSubTypeToAdapterMap[value] = delegate
        }

        return PayloadTypeAdapter<T, R>(mBaseType, mTargetFieldName, mSubTypeToLabelMap,
                mLabelToAdapterMap,
                mSubTypeToAdapterMap) as TypeAdapter<R>
    }

    private class PayloadTypeAdapter<T, R>(
            private val mBaseType: Class<T>,
            private val mTargetFieldName: String,
            private val mSubTypeToLabelMap: Map<Class<out T>, String>,
            private val mLabelToAdapterMap: Map<String, TypeAdapter<out T>>,
            private val mSubTypeToAdapterMap: Map<Class<out T>, TypeAdapter<out T>>
    ) : TypeAdapter<R>() {


        override fun write(out: JsonWriter?, value: R) {

            // The exact runtime class is the key, so a subclass of a registered subtype is not
            // found. A null value fails at the !! operator.
            val valueType: Class<out T> = value!!::class.java as Class<out T>
            val label = mSubTypeToLabelMap[valueType]

            val delegate = mSubTypeToAdapterMap[valueType]
                    ?: throw JsonParseException(
                            "cannot serialize " + valueType.name
                                    + "; did you forget to register a subtype?"
                    )
            @Suppress("UNCHECKED_CAST")
            val jsonObject = (delegate as TypeAdapter<R>).toJsonTree(value)

            if (!jsonObject.asJsonObject.has(mTargetFieldName)) {
                throw JsonParseException(
                        "cannot serialize " + valueType.name
                                + " because it already defines a field named " + mTargetFieldName
                )
            }
            // The label is added first and the delegate's entries after it. Because JsonObject.add
            // replaces an existing key, a same-named entry from the tree would overwrite the
            // label.
            val clone = JsonObject()
            clone.add(mTargetFieldName, JsonPrimitive(label))
            for (e in jsonObject.asJsonObject.entrySet()) {
                clone.add(e.key, e.value)
            }

            return Streams.write(clone, out)
        }

        override fun read(input: JsonReader?): R {

            // The whole object is parsed into a tree first because the label may appear anywhere
            // among its fields.
            val jsonElement = Streams.parse(input)

            val labelJsonElement = jsonElement.asJsonObject.get(mTargetFieldName)

                    ?: throw JsonParseException("cannot deserialize " + mBaseType
                            + " because it does not define a field named " + mTargetFieldName)

            val typeName = labelJsonElement.asString

            var adapter = mLabelToAdapterMap[typeName]
            if (adapter == null) {
                // Unregistered labels fall back to the adapter for the unknown label. For example,
                // a PayloadIdentifier of com.renmetro.sm.vpn is read as UnknownEntity when that
                // label is registered, as getPayloadTypeAdapter does.
                adapter = mLabelToAdapterMap["com.renmetro.sm.unknown"]
                        ?: throw JsonParseException("cannot deserialize " + mBaseType
                                + " subtype named "
                                + typeName
                                + "; did you forget to register a subtype?")
            }
            return adapter.fromJsonTree(jsonElement) as R
        }
    }

    companion object {


        /**
         * Each call builds a new factory with its own maps.
         */
        fun getPayloadTypeAdapter(): PayloadTypeAdapterFactory<IPayloadEntity> {
            return PayloadTypeAdapterFactory(IPayloadEntity::class.java, "PayloadIdentifier")
                    .registerSubType(ScepEntity::class.java, "com.renmetro.sm.customscep")
                    .registerSubType(WifiEntity::class.java, "com.renmetro.sm.wifi")
                    .registerSubType(UnknownEntity::class.java, "com.renmetro.sm.unknown")
        }

    }

}
