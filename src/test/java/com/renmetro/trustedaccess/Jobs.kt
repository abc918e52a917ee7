package com.renmetro.trustedaccess

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.PersistableBundle
import java.util.concurrent.ExecutorService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric's JobScheduler only keeps what is scheduled: this runs each pending job as the
 * system would, waits for the job's own worker thread, then lets the main thread deliver what the
 * job posted. Jobs that schedule further jobs are run in turn.
 */
object Jobs {
    fun runPending() {
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // JobIntentService work stays pending: Robolectric's JobScheduler keeps no work items.
            val job = scheduler.allPendingJobs.firstOrNull { JobService::class.java.isAssignableFrom(Class.forName(it.service.className)) } ?: return
            scheduler.cancel(job.id)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(job.service.className) as Class<JobService>
            val service = Robolectric.setupService(type)
            service.onBind(Intent())
            service.onStartJob(parameters(job))
            drain(type)
        }
    }

    private fun parameters(job: JobInfo): JobParameters {
        val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        var firstInt = true
        val args = constructor.parameterTypes.map { type ->
            when (type) {
                Int::class.javaPrimitiveType -> if (firstInt) job.id.also { firstInt = false } else 0
                Boolean::class.javaPrimitiveType -> false
                PersistableBundle::class.java -> job.extras
                Bundle::class.java -> job.transientExtras
                else -> null
            }
        }
        constructor.isAccessible = true
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }

    /** Waits for the worker threads that the service's classes keep in their ThreadPoolManager. */
    private fun drain(type: Class<*>) {
        generateSequence<Class<*>>(type) { it.superclass }.mapNotNull { owner ->
            owner.declaredClasses.firstOrNull { it.simpleName == "ThreadPoolManager" }
        }.forEach { manager ->
            val instance = manager.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
            val pool = manager.getDeclaredField("pool").apply { isAccessible = true }.get(instance) as ExecutorService
            pool.submit {}.get()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
