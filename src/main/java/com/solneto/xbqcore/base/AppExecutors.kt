/*
 * Two shared pools: three threads for network work and one thread for database work, so database
 * blocks run one at a time in the order they were submitted.
 */
package com.solneto.xbqcore.base

import java.util.concurrent.Executors

class AppExecutors {
    companion object {
        private val networkIO = Executors.newFixedThreadPool(3)
        private val dbIO = Executors.newSingleThreadExecutor()

        fun runNetworkIO(block: () -> Unit) {
            networkIO.execute { block() }
        }

        fun runDbIO(block: () -> Unit) {
            dbIO.execute { block() }
        }
    }
}
