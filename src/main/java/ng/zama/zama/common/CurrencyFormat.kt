package ng.zama.zama.common

/**
 * Formats this amount as currency, the same way as [ResponseUtils.formatCurrency].
 */
fun Double.formatCurrency(): String = ResponseUtils.formatCurrency(this)
