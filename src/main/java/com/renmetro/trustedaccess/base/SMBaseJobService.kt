/*
 * Runs scheduled jobs as a prepare step then an execute step off the main thread and reports
 * completion to the scheduler. onStartJob queues the work and returns true, telling the system the
 * job keeps running until finishJob calls jobFinished.
 */
package com.renmetro.trustedaccess.base

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Bundle

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.greenrobot.eventbus.EventBus

abstract class SMBaseJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        // Every job of every subclass shares one single-thread executor, so they run one at a time
        // in submission order.
        ThreadPoolManager.execute {
            val prepareResult = prepareJob(params)
            // A failed prepare skips executeJob and finishes with the prepare result instead.
            if (!prepareResult.success) {
                finishJob(params, prepareResult)
                return@execute
            }

            val executeResult = executeJob(params)
            finishJob(params, executeResult)
        }

        return true
    }

    abstract fun executeJob(params: JobParameters?): JobStatus
    open fun prepareJob(params: JobParameters?): JobStatus = JobStatus(true)
    open fun finishJob(params: JobParameters?, jobStatus: JobStatus) {
        // Requests no reschedule whatever the status holds; subclasses override this to act on the
        // status.
        jobFinished(params, false)
    }

    open fun broadcastProgressUpdate(state: Any) {
        EventBus.getDefault().post(state)
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks the system to reschedule a job stopped before it finished.
        return true
    }

    data class JobStatus(
        val success: Boolean,
        val extra: Bundle? = null
    )

    private object ThreadPoolManager {
        private val pool: ExecutorService = Executors.newSingleThreadExecutor()

        fun execute(action: () -> Unit) {
            pool.execute { action() }
        }
    }
}
