// kotlinx.coroutines' Job.cancel() under a readable name.
package o7

import kotlinx.coroutines.Job

object JobCanceller {
    @JvmStatic
    fun cancel(job: Job) = job.cancel()
}
