package okhttp3

import com.telvodex.libresudoku.data.database.model.Record
import com.telvodex.libresudoku.domain.repository.RecordRepository

/** The record use case: saves the record of a solved game. */
class ConnectionPool(private val recordRepository: RecordRepository) {
    suspend operator fun invoke(record: Record) = recordRepository.insert(record)
}
