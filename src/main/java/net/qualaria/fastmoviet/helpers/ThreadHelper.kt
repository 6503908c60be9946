@file:JvmName("ThreadHelperKt")

package net.qualaria.fastmoviet.helpers

/** Runs the block once on a new thread of its own. */
fun runOnNewThread(block: () -> Unit) {
    // A plain thread without a looper. Any UI work must be posted to the main thread by the block.
    Thread { block() }.start()
}
