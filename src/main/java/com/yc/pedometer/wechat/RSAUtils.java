/*
 * Wraps RSA encryption and decryption around a single embedded public key, using PKCS#1 padding in
 * ECB mode. The two single-block methods rebuild the key and cipher on every call and exchange
 * Base64 text. The three split methods cut a string into fixed-size pieces, pass each piece
 * through a single-block method and join the results in order. Encrypted output from a split
 * method is the pieces' Base64 strings joined with no separators, and decryptByPublicKeyForSplit
 * reads such text back in 172-character pieces. No state is kept between calls.
 */
package com.yc.pedometer.wechat;

import android.util.Base64;

import com.yc.pedometer.log.LogUpDownload;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * Tag passed to LogUpDownload when a piece fails in one of the split methods.
     */
    private static String TAG = "RSAUtils";

    // 非对称密钥算法
    public static final String RSA = "RSA";

    // 加密算法
    public static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";//加密填充方式

    /***
     * 公钥
     */
   private static String PUCLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC57TJWQJc+vSp+Lq5ctZIhT3tZAWJMsgHLexnPUkix6ci52M9lIKglwthipBlExFs8TN/1eY6Y56oJce+AMlIakVEg+UZJ1kHFRDwzJdpG/Lb8hi61fknkhROu6sB3xcG9jUWpWTLRl3KTAd4AGiEgPdDS3bdA+oFr6lygvj9SlQIDAQAB";

    /**
     * <p>
     *  公钥解密
     * </p>
     *
     * @param decryptContent    需解密的信息
     * @return  解密后的内容
     * @throws Exception    解密过程中的异常信息
     */
    public static String decryptByPublicKey(String decryptContent) throws Exception {

        // 对公钥解密
        byte[] decryptBytes = Base64.decode(decryptContent, Base64.DEFAULT);

        // The key is decoded and parsed from its X.509 encoding on every call; nothing is cached.
        byte[] keyBytes = Base64.decode(PUCLIC_KEY, Base64.DEFAULT);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);

        Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);//cipher的真正实现是Cipher的Spi类
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        // 解密后的内容
        byte[] cipherData = cipher.doFinal(decryptBytes);
        // Bytes become text with the platform default charset, the same charset encryptByPublicKey
        // uses through getBytes.
        return new String(cipherData);
    }

    /**
     * <p>
     * 公钥加密
     * </p>
     *
     * @param encryptContent    需加密的内容
     * @return  加密后的内容
     * @throws Exception    加密过程中的异常信息
     */
    public static String encryptByPublicKey(String encryptContent) throws Exception {

        // 待加密的原始字节
        byte[] encryptBytes = encryptContent.getBytes();

        byte[] keyBytes = Base64.decode(PUCLIC_KEY, Base64.DEFAULT);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);

        Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);//cipher的真正实现是Cipher的Spi类
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        //加密后的内容
        byte[] cipherData = cipher.doFinal(encryptBytes);

        // Base64.DEFAULT inserts line breaks every 76 characters and ends with a newline, which is
        // why the split methods strip "\n" after joining.
        return Base64.encodeToString(cipherData, Base64.DEFAULT);
    }

    // 按每段117个字符分段加密，结果拼接后去掉换行
    public static String encryptByPublicKeyForSplit(String decryptStr) {
        // The float ratio and its truncation count the full pieces. For example, 250 characters
        // give 250/117 ≈ 2.14, so there are two full pieces (0–117 and 117–234) and a tail from
        // 234 to 250. At exactly 234 characters the ratio is 2.0 and no tail is taken, and an
        // empty string returns "".
        float totalLength = decryptStr.length();
        float chunkRatio = totalLength / 117;
        int fullChunks = (int) chunkRatio;
        String readTemp = "";
        for (int i = 0; i < fullChunks + 1; i++) {
            if (i == fullChunks) {
                // The tail is taken only when a fractional part remains, so for an exact multiple
                // the last loop pass does nothing.
                if (chunkRatio > fullChunks) {
                    String signTemp;
                    int endIndex = (int) totalLength;
                    signTemp = decryptStr.substring(i * 117, endIndex);
                    try {
                        readTemp += encryptByPublicKey(signTemp);
                    } catch (Exception e) {
                        // A failing piece is logged and left out, and the loop goes on with the
                        // next piece instead of throwing.
                        e.printStackTrace();
                        LogUpDownload.i(TAG, "DDD=" + e);
                    }
                }
            } else {
                String signTemp = decryptStr.substring(i * 117, (i + 1) * 117);
                try {
                    readTemp += encryptByPublicKey(signTemp);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUpDownload.i(TAG, "XXX=" + e);
                }
            }
        }
        // With newlines removed, each encrypted piece becomes one unbroken run of Base64 text.
        return readTemp.replace("\n","");
    }

    // 按每段32个字符分段加密，适用于含中文的内容
    public static String encryptByPublicKeyForSplitForChinese(String decryptStr) {
        // Uses the same scheme as the 117 version but with 32-character pieces. Because getBytes
        // encodes a character to several bytes in multibyte charsets, shorter pieces keep each
        // block's byte count small. For example, 70 characters give the pieces 0–32, 32–64 and
        // 64–70.
        float totalLength = decryptStr.length();
        float chunkRatio = totalLength / 32;
        int fullChunks = (int) chunkRatio;
        String readTemp = "";
        for (int i = 0; i < fullChunks + 1; i++) {
            if (i == fullChunks) {
                if (chunkRatio > fullChunks) {
                    String signTemp;
                    int endIndex = (int) totalLength;
                    signTemp = decryptStr.substring(i * 32, endIndex);
                    try {
                        readTemp += encryptByPublicKey(signTemp);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUpDownload.i(TAG, "DDD=" + e);
                    }
                }
            } else {
                String signTemp = decryptStr.substring(i * 32, (i + 1) * 32);
                try {
                    readTemp += encryptByPublicKey(signTemp);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUpDownload.i(TAG, "XXX=" + e);
                }
            }
        }
        return readTemp.replace("\n","");
    }


    // 按每段172个字符（一个Base64密文块）分段解密
    public static String decryptByPublicKeyForSplit(String dencodeStr) {
        // 172 is the Base64 length of 128 bytes (43 groups of four characters, with padding), so
        // each piece is expected to be one encrypted block with its newlines already removed.
        float totalLength = dencodeStr.length();
        float chunkRatio = totalLength / 172;
        int fullChunks = (int) chunkRatio;
        String readTemp = "";

        for (int i = 0; i < fullChunks + 1; i++) {
            if (i == fullChunks) {
                if (chunkRatio > fullChunks) {
                    String signTemp;
                    int endIndex = (int) totalLength;
                    // The tail runs from the last full boundary to the end of the string; if it
                    // fails to decode or decrypt, it is logged and skipped.
                    signTemp = dencodeStr.substring(i * 172, endIndex);

                    try {
                        readTemp += decryptByPublicKey(signTemp);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUpDownload.i(TAG, "DDD2=" + e);
                    }
                }
            } else {
                String signTemp = dencodeStr.substring(i * 172, (i + 1) * 172);
                try {
                    readTemp += decryptByPublicKey(signTemp);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUpDownload.i(TAG, "XXX2=" + e);
                }
            }
        }
        // Decrypted pieces are joined in order, and stripping newlines also removes any that were
        // in the original text.
        return readTemp.replace("\n","");
    }


}
