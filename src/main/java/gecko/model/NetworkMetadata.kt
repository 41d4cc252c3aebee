package gecko.model

/**
 * One finished network call.
 */
class NetworkMetadata(val request: Request, val response: Response)
