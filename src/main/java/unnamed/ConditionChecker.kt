package unnamed

import java.util.ArrayList

class ConditionChecker : StateHolderBase() {
    var label: String = ""
    val holder: TypedHolder3 = TypedHolder3(6)
    private val stateFlow: ValueStream<ConditionState> = MutableStateFactory.create(ConditionState.INIT)
    val state: ValueStream<ConditionState> = stateFlow
    private val predicates: ArrayList<suspend () -> Boolean> = ArrayList()

    /**
     * Runs every predicate once and keeps only those that returned false. Returns true once none
     * remain.
     */
    suspend fun evaluateAll(): Boolean {
        val remaining = ArrayList<suspend () -> Boolean>()
        for (check in predicates) {
            if (!check()) {
                remaining.add(check)
            }
        }
        predicates.clear()
        predicates.addAll(remaining)
        return predicates.isEmpty()
    }
}
