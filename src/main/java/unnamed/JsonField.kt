package unnamed

/**
 * Marks a field that a radio directory's JSON answer fills.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class JsonField
