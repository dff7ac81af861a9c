package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class StateCollector(private val onResult: (Boolean) -> Unit) {
    suspend fun AwaitPointerEventScope.collect() {
        var event = awaitPointerEvent(PointerEventPass.Initial)
        while (true) {
            // Every pointer event, seen in the Initial pass, reports the negation of
            // StateChecks.check.
            onResult(!StateChecks.check(event))
            event = awaitPointerEvent(PointerEventPass.Initial)
        }
    }
}
