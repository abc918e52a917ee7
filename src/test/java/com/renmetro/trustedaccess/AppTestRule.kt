package com.renmetro.trustedaccess

import androidx.core.app.JobIntentService
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import com.renmetro.trustedaccess.keystore.SMSoftwareKeyStore
import com.renmetro.trustedaccess.util.SMDeviceManager
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * Each test gets a new app data folder from Robolectric, while the app's singletons live on in the
 * JVM: this closes the database and forgets the loaded keystore, the system services, the event bus
 * with the screens subscribed to it, the JobScheduler that JobIntentService enqueued to and the
 * snackbar still on screen in the test before.
 */
class AppTestRule : ExternalResource() {
    override fun after() {
        SMRoomDatabase::class.java.getDeclaredField("INSTANCE").apply {
            isAccessible = true
            (get(null) as SMRoomDatabase?)?.close()
            set(null, null)
        }
        SMSoftwareKeyStore.mKeyStore = null
        SMDeviceManager::class.java.declaredFields.filter { it.name.endsWith("Manager") }.forEach {
            it.isAccessible = true
            it.set(SMDeviceManager, null)
        }
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    val database: SMRoomDatabase get() = SMRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
}
