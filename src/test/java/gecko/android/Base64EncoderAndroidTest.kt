package gecko.android

import org.junit.Assert.assertEquals
import org.junit.Test

class Base64EncoderAndroidTest {

    @Test
    fun encodesUrlSafeOnOneLine() {
        // 0xfb 0xff gives "+/8=" in the standard alphabet; 300 bytes would wrap at 76 characters.
        val data = ByteArray(300) { if (it % 2 == 0) 0xfb.toByte() else 0xff.toByte() }

        val encoded = Base64EncoderAndroid().encode(data).decodeToString()

        assertEquals(java.util.Base64.getUrlEncoder().encodeToString(data), encoded)
    }
}
