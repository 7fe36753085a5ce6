package unnamed

import androidx.fragment.app.Fragment

/**
 * The producers of a view model shared with the fragment's activity (what activityViewModels()
 * passes to ViewModelLazy): kind 0 the activity's ViewModelStore, 1 its default creation extras,
 * 2 its default factory.
 */
class FragmentViewModelProducer<T>(val fragment: Fragment, val kind: Byte) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val activity = fragment.requireActivity()
        return when (kind.toInt()) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            else -> activity.defaultViewModelProviderFactory
        } as T
    }
}
