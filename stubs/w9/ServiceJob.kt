// kotlinx.coroutines' Job under a readable name.
package w9

typealias ServiceJob = kotlinx.coroutines.Job
