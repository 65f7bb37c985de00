package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.serializacao.IGestorSerializacao;
import br.com.elnoza.core.aq.service.serializacao.InfoSerializacao;
import br.com.elnoza.core.aq.service.serializacao.PermissoesSerializacao;
import br.com.elnoza.core.aq.service.serializacao.excecoes.AtualizacaoSerializacaoException;
import br.com.elnoza.core.aq.service.serializacao.excecoes.DelecaoSerializacaoException;
import br.com.elnoza.core.aq.service.serializacao.excecoes.InsercaoSerializacaoException;
import br.com.elnoza.core.aq.service.serializacao.excecoes.LeituraSerializacaoException;
import br.com.elnoza.core.security.cachelogon.encrip.Encriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Base64;

/**
 * Servico de canal "serializationManager": grava objetos em arquivos sob a
 * pasta de serializacao, um arquivo por chave, em
 * &lt;pasta de serializacao&gt;[/temp]/&lt;dir&gt;[/&lt;classe proprietaria&gt;]/&lt;chave&gt;.
 * Com chave de criptografia o conteudo e cifrado (AES); com permissoes
 * informadas, cada operacao exige a sua (inserir e atualizar: ESCREVER, ler:
 * LER, remover: DELETAR). Arquivos temporarios sao apagados ao fim do programa.
 */
public class GestorSerializacao implements IGestorSerializacao {

	public static final String ERRO_OBJETO_EXISTENTE = "SERIALIZACAO_001";

	public static final String ERRO_OBJETO_INEXISTENTE = "SERIALIZACAO_002";

	public static final String ERRO_PERMISSAO = "SERIALIZACAO_003";

	public static final String ERRO_GRAVACAO = "SERIALIZACAO_004";

	public static final String ERRO_LEITURA = "SERIALIZACAO_005";

	private static final String TEMP_FOLDER = "temp";

	private static final String CIPHER = "AES";

	private final IServiceProvider srvProvider;

	public GestorSerializacao(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	public void serializarObjeto(String chave, Serializable objeto, InfoSerializacao info) throws InsercaoSerializacaoException {
		serializarObjeto(chave, objeto, info, false);
	}

	public synchronized void serializarObjeto(String chave, Serializable objeto, InfoSerializacao info, boolean temporario)
			throws InsercaoSerializacaoException {
		if (!permitido(info, PermissoesSerializacao.ESCREVER)) {
			throw new InsercaoSerializacaoException(ERRO_PERMISSAO, "Sem permissao de escrita: " + chave);
		}
		File file = getFile(chave, info.getDir(), info, temporario);
		if (file.exists()) {
			throw new InsercaoSerializacaoException(ERRO_OBJETO_EXISTENTE, "Objeto ja serializado: " + chave);
		}
		try {
			gravar(file, objeto, info);
		} catch (Exception e) {
			throw new InsercaoSerializacaoException(ERRO_GRAVACAO, "Erro ao serializar " + chave, e);
		}
		if (temporario) {
			file.deleteOnExit();
		}
	}

	/**
	 * Substitui o objeto; com novoDir informado, o objeto passa para esse
	 * diretorio.
	 */
	public synchronized void atualizarObjeto(String chave, Serializable objeto, InfoSerializacao info)
			throws AtualizacaoSerializacaoException {
		if (!permitido(info, PermissoesSerializacao.ESCREVER)) {
			throw new AtualizacaoSerializacaoException(ERRO_PERMISSAO, "Sem permissao de escrita: " + chave);
		}
		File file = getFile(chave, info.getDir(), info, false);
		if (!file.exists()) {
			throw new AtualizacaoSerializacaoException(ERRO_OBJETO_INEXISTENTE, "Objeto nao serializado: " + chave);
		}
		File target = info.getNovoDir() == null ? file : getFile(chave, info.getNovoDir(), info, false);
		try {
			gravar(target, objeto, info);
		} catch (Exception e) {
			throw new AtualizacaoSerializacaoException(ERRO_GRAVACAO, "Erro ao atualizar " + chave, e);
		}
		if (!target.equals(file)) {
			file.delete();
		}
	}

	public void deletarObjeto(String chave, InfoSerializacao info) throws DelecaoSerializacaoException {
		deletarObjeto(chave, info, false);
	}

	public synchronized void deletarObjeto(String chave, InfoSerializacao info, boolean temporario)
			throws DelecaoSerializacaoException {
		if (!permitido(info, PermissoesSerializacao.DELETAR)) {
			throw new DelecaoSerializacaoException(ERRO_PERMISSAO, "Sem permissao de remocao: " + chave);
		}
		File file = getFile(chave, info.getDir(), info, temporario);
		if (!file.exists()) {
			throw new DelecaoSerializacaoException(ERRO_OBJETO_INEXISTENTE, "Objeto nao serializado: " + chave);
		}
		if (!file.delete()) {
			throw new DelecaoSerializacaoException(ERRO_GRAVACAO, "Erro ao remover " + chave);
		}
	}

	public Serializable lerObjeto(String chave, InfoSerializacao info) throws LeituraSerializacaoException {
		return lerObjeto(chave, info, false);
	}

	public synchronized Serializable lerObjeto(String chave, InfoSerializacao info, boolean temporario)
			throws LeituraSerializacaoException {
		if (!permitido(info, PermissoesSerializacao.LER)) {
			throw new LeituraSerializacaoException(ERRO_PERMISSAO, "Sem permissao de leitura: " + chave);
		}
		File file = getFile(chave, info.getDir(), info, temporario);
		if (!file.exists()) {
			throw new LeituraSerializacaoException(ERRO_OBJETO_INEXISTENTE, "Objeto nao serializado: " + chave);
		}
		try {
			return ler(file, info);
		} catch (Exception e) {
			throw new LeituraSerializacaoException(ERRO_LEITURA, "Erro ao ler " + chave, e);
		}
	}

	private static boolean permitido(InfoSerializacao info, PermissoesSerializacao permissao) {
		return info.getPermissoes() == null || info.getPermissoes().contains(permissao);
	}

	private File getFile(String chave, String dir, InfoSerializacao info, boolean temporario) {
		File folder = new File(srvProvider.getConfigurationManager().getSerializationPath());
		if (temporario) {
			folder = new File(folder, TEMP_FOLDER);
		}
		if (dir != null) {
			folder = new File(folder, dir);
		}
		if (info.getProprietario() != null) {
			folder = new File(folder, info.getProprietario().getName());
		}
		folder.mkdirs();
		return new File(folder, chave);
	}

	private static void gravar(File file, Serializable objeto, InfoSerializacao info) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bytes);
		oos.writeObject(objeto);
		oos.close();
		if (info.getChaveCriptografia() != null) {
			Encriptor encriptor = new Encriptor(CIPHER);
			encriptor.initialize(info.getChaveCriptografia());
			encriptor.write(file, Base64.getEncoder().encodeToString(bytes.toByteArray()));
		} else {
			OutputStream os = new FileOutputStream(file);
			try {
				bytes.writeTo(os);
			} finally {
				os.close();
			}
		}
	}

	private static Serializable ler(File file, InfoSerializacao info) throws Exception {
		InputStream is;
		if (info.getChaveCriptografia() != null) {
			Encriptor encriptor = new Encriptor(CIPHER);
			encriptor.initialize(info.getChaveCriptografia());
			is = new ByteArrayInputStream(Base64.getDecoder().decode(encriptor.read(file)));
		} else {
			is = new FileInputStream(file);
		}
		ObjectInputStream ois;
		try {
			ois = new ObjectInputStream(is);
		} catch (Exception e) {
			is.close();
			throw e;
		}
		try {
			return (Serializable) ois.readObject();
		} finally {
			ois.close();
		}
	}
}
