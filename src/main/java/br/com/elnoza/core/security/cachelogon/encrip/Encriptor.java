package br.com.elnoza.core.security.cachelogon.encrip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

/**
 * Classe utilitária capaz de criptografar e descriptografar Strings usando AES
 */
public class Encriptor {

	/**
	 * objeto utilizado para ciptografar informacao
	 */
	private Cipher encrypter;
	/**
	 * objeto utilizado para descipitografar a informacao
	 */
	private Cipher decrypter;
	/**
	 * chave secreta da criptografia
	 */
	private SecretKey secretKey;
	/**
	 * chave de acesso
	 */
	private byte[] key;
	/**
	 * tipo de criptografia
	 */
	private String cipherType = "AES";

	public Encriptor() {
		// Nada a fazer
	}


	/**
	 * @param type O tipo de criptografia
	 */
	public Encriptor(String type) {
		this.cipherType = type; 
	}

	/**
	 * Inicializa o vetor criptografando a senha de acesso do usuario
	 */
	public void initialize(String senhaDes) throws Exception {
		key = getXor(senhaDes);

		secretKey = new SecretKeySpec(key, cipherType);

		encrypter = Cipher.getInstance(cipherType);
		decrypter = Cipher.getInstance(cipherType);		

		encrypter.init(Cipher.ENCRYPT_MODE, secretKey);
		decrypter.init(Cipher.DECRYPT_MODE, secretKey);
	}

	/**
	 * Recupera a String criptografada
	 */
	public String encryptString(String clean) throws Exception {
		if (clean == null) {
			return null;
		}
		byte[] utf8 = clean.getBytes("UTF8");
		byte[] crip = encrypter.doFinal(utf8);

		return Base64.getMimeEncoder().encodeToString(crip);
	}

	/**
	 * recupera a String descriptografada
	 */
	private String decryptString(String crypted) throws Exception {
		if (crypted == null) {
			return null;
		}
		byte[] dec = Base64.getMimeDecoder().decode(crypted);
		byte[] utf8 = decrypter.doFinal(dec);

		return new String(utf8, "UTF8");
	} 

	/**
	 * verifica se o usuario e cache sao do mesmo usuario
	 */
	public boolean validate(String user, String userKey)throws
	Exception, FileNotFoundException {
		String conteudo = "";

		File fileUser = new File("c:\\"+user);

		if (fileUser.exists()) {
			FileInputStream fis = new FileInputStream(fileUser);
			try {
				initialize(userKey);

				while (fis.available() > 0) {
					conteudo += (char) fis.read();
				}
			} finally {
				fis.close();
			}

			String encr = encryptString(user+userKey);

			return conteudo.equals(encr);
		} else {
			return false;
		}

	}

	/**
	 * grava conteudo criptogrando em <code>File</code>
	 */
	public void write(File cacheFile, String contentFile)
	throws IOException, Exception, FileNotFoundException {
		FileOutputStream fos = new FileOutputStream(cacheFile);

		fos.write(encryptString(contentFile).getBytes());

		fos.close();
	}

	/**
	 * recupera conteudo descriptografado de <code>File</code>
	 */
	public String read(File cacheFile)
	throws Exception, IOException, FileNotFoundException {
		StringBuilder content = new StringBuilder();

		FileInputStream fis = new FileInputStream(cacheFile);
		try {
			while (fis.available() > 0) {
				content.append((char) fis.read());
			}
		} finally {
			fis.close();
		}

		return decryptString(content.toString());
	}
	
	   
    /**
     * Faz um XOR de cada byte. Se a chave tiver tamanho menor que a senha, volta para o primeiro elemento.
     * @param pass senha do usuario
     * @return chave resultante do XOR
     */
    private byte[] getXor(String pass){

    	// Senha padrao do sistema
    	String internalPass = "saicnega";
    	
    	byte[] seq;

    	/** caso seja aes, a chave deve ter 16 bytes */
    	if (cipherType.equals("AES")){
    		seq = (internalPass + internalPass).getBytes();
    	} else {
    		seq = (internalPass).getBytes();
    	}
    	
        byte[] saida = new byte[seq.length];
        
        
        try {
        	byte[] bytes = pass.getBytes("ISO-8859-1");
        	for (int i = 0; i < seq.length; i++) {
                saida[i] = (byte) (bytes.length == 0 ? seq[i] : seq[i] ^ bytes[(i % bytes.length)]);
            }
        	
         } catch (UnsupportedEncodingException e) {}
     
        return saida;
    }


	/**
	 * Metodo main responsavel de executar methodos para teste: grava o texto "Fulano" cifrado com
	 * a chave "TESTE" num arquivo da pasta temporaria, le e decifra o arquivo e cifra o mesmo texto
	 * com outra chave, imprimindo cada resultado.
	 * @param args argumentos da linha de comando (nao utilizados)
	 */
	public static void main(String[] args) throws Exception {

		Encriptor e = new Encriptor();
		File f = new File(System.getProperty("java.io.tmpdir"), "Fulano.txt");

		e.initialize("TESTE");
		e.write(f, "Fulano");
		String str = e.encryptString("Fulano");
		String str2 = e.read(f);
		System.out.println("Arquivo: " + f.getPath());
		System.out.println("Cifrado com TESTE: " + str.trim());
		System.out.println("Lido do arquivo: " + str2 + (str2.equals("Fulano") ? " (ok)" : " (ERRO)"));

		e.initialize("outra senha");
		String str3 = e.encryptString("Fulano");
		System.out.println("Cifrado com outra senha: " + str3.trim() + (str3.equals(str) ? " (ERRO: igual)" : " (diferente, ok)"));
		if (!str2.equals("Fulano") || str3.equals(str)) {
			System.exit(1);
		}
	}

}
