/*
 * Sets up process-wide singletons once at startup and exposes a static application context. The
 * instance stores itself in a companion field while it is being constructed, so getDefaultContext
 * works from anywhere once the application object exists. onCreate then initialises, in this
 * order, preferences, the software key store, profiles backed by the Room database, analytics,
 * multidex and a default font.
 */
package com.renmetro.trustedaccess.base

import android.content.Context

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.data.appliable.Profiles
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import com.renmetro.trustedaccess.keystore.SMSoftwareKeyStore
import com.renmetro.trustedaccess.util.SMAnalytics
import com.renmetro.trustedaccess.util.SMPrefs

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

open class SMApplication : MultiDexApplication() {

    /**
     * Runs at construction, before onCreate, so the static reference is already set when any
     * initialiser below runs.
     */
    init {
        initDefaultContext()
    }

    override fun onCreate() {
        super.onCreate()

        initSMPrefs()
        initKeyStore()
        initProfiles()
        setupAnalytics()
        setupMultiDex()
        setupDefaultFont()
    }

    private fun initDefaultContext() {
        mSMApp = this
    }

    private fun initSMPrefs() {
        SMPrefs.init(this)
    }

    private fun initKeyStore() {
        SMSoftwareKeyStore.init(this)
    }

    private fun initProfiles() {
        // Profiles receives the database instance returned by SMRoomDatabase.getDatabase for this
        // context.
        Profiles.init(this, SMRoomDatabase.getDatabase(this))
    }

    private fun setupAnalytics() {
        SMAnalytics.init(this)
    }

    private fun setupMultiDex() {
        MultiDex.install(this)
    }

    /**
     * Installs a ViewPump interceptor so inflated text views get the bundled default font unless
     * their fontPath attribute names another one.
     */
    private fun setupDefaultFont() {
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/CiscoSansRegular.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )
    }

    companion object {
        private val TAG = SMApplication::class.simpleName
        private lateinit var mSMApp: SMApplication

        /**
         * Throws UninitializedPropertyAccessException if called before the application instance
         * has been constructed.
         */
        fun getDefaultContext() : Context {
            return mSMApp.applicationContext
        }
    }
}
