package q2

import kotlinx.coroutines.Job

/** Holds the job that follows the current connection, so a new connect can cancel it. */
class ConnectionState {
    /**
     * Null until the first connect; cancelling a job that has already finished does nothing.
     */
    var job: Job? = null
}
