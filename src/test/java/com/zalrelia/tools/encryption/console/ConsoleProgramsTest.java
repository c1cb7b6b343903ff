/*
 * Runs the console programs' main methods in-process and checks the files they write and what they
 * log to the "stdout" log4j logger. Before each test, setUp deletes AESKEY in the working
 * directory and attaches a StringWriter appender; tearDown detaches it and deletes the file again,
 * so tests never see each other's keys. printedKey pulls a Base64 value back out of the captured
 * log.
 */
package com.zalrelia.tools.encryption.console;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrelia.tools.encryption.cipher.AESCipher;
import com.zalrelia.tools.encryption.util.KeyUtil;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HexFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Corre los programas de consola como lo hace java y lee lo que escriben en el logger "stdout".
 * Surefire los corre en target/, donde queda el archivo AESKEY.
 */
public class ConsoleProgramsTest {

    /**
     * Gives each test its own directory for Base64ToFile output, removed by JUnit afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * This relative name is resolved against the working directory. The test expects the AES and
     * 3DES generators to both write to it.
     */
    private final File aesKey = new File("AESKEY");
    private final StringWriter output = new StringWriter();
    /**
     * "%m%n" writes only the message and a line separator, so exact-string assertions see no level
     * or timestamp. Those assertions hard-code "\n".
     */
    private final WriterAppender appender = new WriterAppender(new PatternLayout("%m%n"), output);

    @Before
    public void setUp() {
        // Removing leftovers first keeps an old file from satisfying the exists and length checks.
        aesKey.delete();
        Logger.getLogger("stdout").addAppender(appender);
    }

    @After
    public void tearDown() {
        // The logger is shared by every test, so an appender left attached would keep collecting
        // output after its test ends.
        Logger.getLogger("stdout").removeAppender(appender);
        aesKey.delete();
    }

    private byte[] printedKey(final String label) {
        // "." stops at a line break, so the group captures the single bracketed line after the
        // label. find returns the first match, which in the AES test is the 16-byte key from the
        // "128" run.
        Matcher m = Pattern.compile(label + " BASE64 ENCODED TEXT \\(surrounded by \\[\\]\\) IS:\n\\[(.*)\\]").matcher(output.toString());
        assertTrue(output.toString(), m.find());
        return Base64.getDecoder().decode(m.group(1));
    }

    @Test
    public void aesGeneratorWritesTheKeyItPrintsOnlyForValidSizes() throws Exception {
        AESGenerator.main(new String[] {"128"});
        byte[] raw = Files.readAllBytes(aesKey.toPath());
        assertEquals(16, raw.length);
        assertArrayEquals(raw, printedKey("THE KEY"));

        // With no arguments the file becomes 32 bytes, a 256-bit key. Since the file is not
        // deleted first, the earlier 16-byte file must be overwritten rather than appended to.
        AESGenerator.main(new String[0]);
        assertEquals(32, aesKey.length());

        aesKey.delete();
        // The file is deleted first, so its absence proves an invalid size writes nothing.
        AESGenerator.main(new String[] {"100"});
        assertFalse(aesKey.exists());
        assertTrue(output.toString().contains("Invalid key size. MUST BE 128 OR 256"));
    }

    @Test
    public void tripleDESKeyGeneratorWrites24BytesFor112And168Only() throws Exception {
        TripleDESKeyGenerator.main(new String[0]);
        byte[] raw = Files.readAllBytes(aesKey.toPath());
        assertEquals(24, raw.length);
        assertArrayEquals(raw, printedKey("THE KEY"));
        // The same key must also appear as uppercase hex in brackets.
        assertTrue(output.toString().contains("[" + HexFormat.of().withUpperCase().formatHex(raw) + "]"));

        aesKey.delete();
        TripleDESKeyGenerator.main(new String[] {"168"});
        assertEquals(24, aesKey.length());

        aesKey.delete();
        // 100 is not an accepted 3DES size, so no file may be written.
        TripleDESKeyGenerator.main(new String[] {"100"});
        assertFalse(aesKey.exists());
    }

    @Test
    public void rsaKeyGeneratorPrintsAReadablePublicKeyOrAsksForTheSize() throws Exception {
        RSAKeyGenerator.main(new String[0]);
        // The exact match means that, without a size, the prompt is the only thing logged.
        assertEquals("ENTER THE KEY SIZE (1024, 2048, 4096 ) bits ....\n", output.toString());

        RSAKeyGenerator.main(new String[] {"1024"});
        // The public key is printed in X.509 form and the private key in PKCS#8 form, and both
        // must parse.
        assertEquals("RSA", KeyUtil.getRSAPublicKeyFromX509EncodedKey(printedKey("THE PUBLIC KEY")).getAlgorithm());
        KeyUtil.getRSAPrivateKeyFromPKCS8EncodedKey(printedKey("THE PRIVATE KEY"));
    }

    @Test
    public void base64ToFileWritesTheDecodedBytesAndNothingForBadInput() throws Exception {
        File file = new File(folder.getRoot(), "out");
        // "AAEC/w==" decodes to the bytes 0x00, 0x01, 0x02, 0xFF.
        Base64ToFile.main(new String[] {file.getPath(), "AAEC/w=="});
        assertArrayEquals(new byte[] {0, 1, 2, (byte) 0xFF}, Files.readAllBytes(file.toPath()));

        File bad = new File(folder.getRoot(), "bad");
        // Invalid Base64 must leave no file behind.
        Base64ToFile.main(new String[] {bad.getPath(), "not base64!"});
        assertFalse(bad.exists());
    }

    @Test
    public void decryptAESPrintsTheClearText() throws Exception {
        byte[] key = KeyUtil.generateKey(128, "AES");
        byte[] encrypted = new AESCipher(key).encrypt("texto secreto");
        Base64.Encoder b64 = Base64.getEncoder();

        // DecryptAES takes the Base64 key and the Base64 ciphertext, in that order.
        DecryptAES.main(new String[] {b64.encodeToString(key), b64.encodeToString(encrypted)});
        assertEquals("CLEAR TEXT IS:\ntexto secreto\n", output.toString());

        // Clearing the captured buffer makes the startsWith check see only the second run's
        // output.
        output.getBuffer().setLength(0);
        DecryptAES.main(new String[] {"x"});
        assertTrue(output.toString().startsWith("Wrong parameters"));
    }
}
