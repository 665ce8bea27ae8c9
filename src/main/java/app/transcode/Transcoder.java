package app.transcode;

/**
 * Converts a resource of one class to another; the registry only hands transcoders out.
 */
public interface Transcoder {
}
