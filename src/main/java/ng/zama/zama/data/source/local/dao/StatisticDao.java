package ng.zama.zama.data.source.local.dao;

/**
 * Declares no queries; StatisticDao_Impl prepares the statistics statements.
 */
public abstract class StatisticDao {
}
