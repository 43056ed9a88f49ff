package valvoFen

/**
 * Kinds of content. Reordering constants changes their ordinal values.
 */
enum class LnDContentType{
    IMAGE,
    AUDIO,
    VIDEO,
    PDF;
}
