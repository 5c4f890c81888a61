package compress;

/**
 * The engine that EpEditor's compress and GIF jobs run on; their listeners hold it.
 */
public class CompressEngine {
}
