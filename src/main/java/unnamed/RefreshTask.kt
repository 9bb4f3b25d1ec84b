/*
 * Runs one of three repository actions for a view model. Mode 0 syncs sources, mode 1 refreshes
 * them and posts a status with the total count, and any other mode toggles the enabled setting.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RefreshTask(
    private val viewModel: SourcesViewModel,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        when (mode) {
            0 -> repository.syncSources()
            1 -> {
                repository.refreshSources(true)
                val count: Int = viewModel.sourceStats.total
                viewModel.showStatus(StatusMessage(true, true, "Sources refreshed.", count, StatusKind.DEFAULT), false)
            }
            else -> repository.setEnabled(!repository.settings().isEnabled)
        }
    }
}
