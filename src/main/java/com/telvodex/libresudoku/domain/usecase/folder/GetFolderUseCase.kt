package com.telvodex.libresudoku.domain.usecase.folder

import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.domain.repository.FolderRepository
import kotlinx.coroutines.flow.combine

/**
 * The folder use cases in one class; [classId] tells which one an instance is:
 * 0 a folder by uid (flow), 1 the saved games of a folder's puzzles (flow), 2 delete a folder
 * (its puzzles go with it), 3 all folders (flow), 4 the saved games of several folders, by folder
 * uid (flow), 5 insert a folder (returns its uid), 6 update a folder.
 */
class GetFolderUseCase(
    private val folderRepository: FolderRepository,
    private val classId: Int,
) {
    /** Runs this instance's use case; [arg] is its argument (a uid, a list of uids or a folder). */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(arg: Any? = null): Any? = when (classId) {
        // Results: a flow for 0, 1, 3 and 4, the new uid for 5, and Unit for 2 and 6.
        0 -> folderRepository.get(arg as Long)
        1 -> folderRepository.getSavedGamesInFolder(arg as Long)
        2 -> folderRepository.delete(arg as Folder)
        3 -> folderRepository.getAll()
        // One flow per uid. The map emits once every flow has emitted, then again when any of them
        // changes. Keys pair with games by list position, and duplicate uids collapse into one
        // key.
        4 -> combine((arg as List<Long>).map { uid -> folderRepository.getSavedGamesInFolder(uid) }) { games ->
            arg.zip(games.toList()).toMap()
        }
        // Any classId other than 0 to 5 goes to update below.
        5 -> folderRepository.insert(arg as Folder)
        else -> folderRepository.update(arg as Folder)
    }
}
