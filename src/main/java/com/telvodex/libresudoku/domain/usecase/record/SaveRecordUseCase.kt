package com.telvodex.libresudoku.domain.usecase.record

import com.telvodex.libresudoku.data.database.model.Record
import com.telvodex.libresudoku.domain.repository.RecordRepository

/** Saves the record of a solved game. */
class SaveRecordUseCase(private val recordRepository: RecordRepository) {
    /**
     * Inserts one record per call, with no check against existing records.
     */
    suspend operator fun invoke(record: Record) = recordRepository.insert(record)
}
