package com.gz.vitalwires.sqlite

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.datastore.preferences.core.Preferences
import com.google.gson.reflect.TypeToken
import unnamed.GsonHelper

/**
 * Wraps one SharedPreferences file; a Preferences.Key is used only for its name, as the string
 * key.
 */
class DataStoreManager(context: Context?, name: String?) {
    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    companion object{
        private var instance: DataStoreManager? = null
         /**
          * Only the first call's context and name take effect; later calls return that same
          * instance whatever they pass.
          */
         fun getOrCreate(context: Context?,name:String?): DataStoreManager {
             if (instance == null){
                 synchronized(this) {
                     if (instance == null) {
                         instance = DataStoreManager(context!!,name)
                         instance!!.preferences = context.getSharedPreferences(name, MODE_PRIVATE)
                         // One editor is shared by every write, so each write and commit is
                         // synchronized on the instance.
                         instance!!.editor = instance!!.preferences!!.edit()
                     }
                 }
             }
            return instance!!
         }
        // The callers reach the same shared store under these names as well.
        @JvmStatic fun getInstance(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun getManager(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun getStore(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun getDataStore(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun create(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun getPreferences(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun getPreferenceStore(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun getPrefsManager(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun getPreferencesManager(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun openPreferences(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun get(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun a(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun openStore(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun open(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun getPreferencesFor(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun getDataStoreManager(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun initPreferences(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun initBeatRoutePreference(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
        @JvmStatic fun getInstanceFor(context: Context?, name: String?): DataStoreManager = getOrCreate(context, name)
    }

    @Synchronized
     fun clearAll(){
        // Clear then commit removes every key in this preferences file.
        editor!!.clear()
        editor!!.commit()
    }

    @Synchronized
     fun getBoolean(key: Preferences.Key<*>, defaultValue:Boolean): Boolean? {
        return preferences!!.getBoolean(key.name,defaultValue)
    }

    /** Whether retailer stock may be taken in: the disable_retailer_stock_in setting is off. */
    fun checkStockPickupAvailability(): Boolean = getBoolean(unnamed.PreferenceKeys.disableRetailerStockInKey, false) != true

    @Synchronized
     fun getInt(key: Preferences.Key<*>, defaultValue: Int): Int? {
        return preferences!!.getInt(key.name,defaultValue)
    }

    @Synchronized
     fun getLong(key: Preferences.Key<*>, defaultValue:Long):Long? {
        return preferences!!.getLong(key.name,defaultValue)
    }

    @Synchronized
     fun getString(key: Preferences.Key<*>,defaultValue:String?): String? {
        return preferences!!.getString(key.name,defaultValue)
    }

    /** True when a value of any type is stored under key. */
    @Synchronized
    fun contains(key: Preferences.Key<*>): Boolean = preferences!!.contains(key.name)
    fun getHashMapValue(key: String?): HashMap<String, String> {
        // A missing key gives an empty map rather than null.
        var stringHashMap:String? = preferences!!.getString(key,null)
        val hashMap: HashMap<String, String>
        if (stringHashMap != null){
            // The anonymous TypeToken keeps the generic String-to-String types at runtime for
            // Gson.
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            hashMap = GsonHelper.getGson().fromJson(stringHashMap,type)
        }
        else{
            hashMap = HashMap()
        }
        return hashMap
    }

    @Synchronized
     fun getStringValue(key: String,defaultValue:String?): String? {
        return preferences!!.getString(key,defaultValue)
    }

    @Synchronized
    fun getStringSet(key: Preferences.Key<Set<String>>,defaultValue: Any?): HashSet<String> {
        val fallback = (defaultValue as? Set<*>)?.filterIsInstance<String>()?.toHashSet() ?: HashSet()
        return preferences!!.getStringSet(key.name, fallback) as HashSet<String>
    }

    @Synchronized
     fun removeKey(key:Preferences.Key<*>){
        editor!!.remove(key.name)
        editor!!.commit()
    }

    @Synchronized
    fun putStringValue(key:String,value:String){
        editor!!.putString(key,value)
        editor!!.commit()
    }

    /** putValue under the key's name. */
    fun <T> putValue(key: Preferences.Key<*>, t: T) = putValue(key.name, t)

    @Synchronized
    fun < T>putValue(s:String?,t:T){
        // Strings and primitives keep their native preference type; anything else is stored as a
        // string from GsonHelper.
        when(t){
            is String -> {editor!!.putString(s,t)}
            is Int -> {editor!!.putInt(s,t)}
            is Long -> {editor!!.putLong(s,t)}
            is Float -> {editor!!.putFloat(s,t)}
            is Boolean -> {editor!!.putBoolean(s,t)}
            else -> {
                var t = GsonHelper.getGson().toJson(t)
                editor!!.putString(s,t)
            }
        }
        // commit writes to disk synchronously before returning.
        editor!!.commit()
    }

    @Synchronized
    fun putStringSet(key: Preferences.Key<Set<String>>, setProduct: Set<String>?){
        editor!!.putStringSet(key.name,setProduct)
        editor!!.commit()
    }
    @Synchronized
     fun putBoolean(key: Preferences.Key<*>,value:Boolean?){
        // A null value writes nothing and leaves any stored value unchanged.
        value?.let {
            editor!!.putBoolean(key.name, value)
            editor!!.commit()
        }?: run {
            return;
        }
    }

    @Synchronized
     fun  putInt(key: Preferences.Key<*>,value:Int?){
        value?.let {
            editor!!.putInt(key.name,value)
            editor!!.commit()
        }?: run {
            return;
        }
    }

    @Synchronized
     fun  putLong(key: Preferences.Key<*>, value:Long?){
        value?.let {
            editor!!.putLong(key.name,value)
            editor!!.commit()
        }?: run {
            return;
        }
    }
    @Synchronized
    fun  putString(key: Preferences.Key<*>, value:String?){
        value?.let {
            editor!!.putString(key.name,value)
            editor!!.commit()
        }?: run {
            return;
        }

    }
}
