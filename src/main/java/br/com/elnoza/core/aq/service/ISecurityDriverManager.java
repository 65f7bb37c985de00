/*
 * Declares the security-driver contract: status and key-type queries, password checks, checksums,
 * and encryption and decryption of text, with most operations returning a result map. Each
 * operation comes in an IDataServiceNode form and an IContextNodeItem form with the same
 * parameters in the same order. Every IDataServiceNode form is deprecated, so new callers pass an
 * IContextNodeItem. encriptaTc is deprecated in both forms.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

import java.util.Map;

public interface ISecurityDriverManager extends IMultiChannelService {

    /**
     * Plain int codes, not an enum, so any int is accepted where they are used; INDISPONIVEL,
     * PROCESSANDO and DISPONIVEL take the values 0, 1 and 2.
     */
    public static final int INDISPONIVEL = 0;

    public static final int PROCESSANDO = 1;

    public static final int DISPONIVEL = 2;

    /**
     * Same value, 2, as DISPONIVEL, so a returned 2 matches both names; compare by value.
     */
    public static final int ONLINE = 2;

    /**
     * Shares value 1 with PROCESSANDO, so the two names cannot be told apart from the number
     * alone.
     */
    public static final int CONTIGENCIA = 1;

    /**
     * Value 3 is outside the 0 to 2 range used by the constants above.
     */
    public static final int USUARIO = 3;

    @Deprecated
    public int getStatus(IDataServiceNode context);

    @Deprecated
    public int tipoChave(IDataServiceNode context);

    @Deprecated
    public boolean usaCriptografica(IDataServiceNode context);

    @Deprecated
    public void resetKey(IDataServiceNode context);

    @Deprecated
    public Map<String, Object> senhaOk(String senha, String sEntropia, int intTipoChave, IDataServiceNode context);

    @Deprecated
    public Map<String, Object> FG100(String numCpf, String senhaCripto, String idUsuario, IDataServiceNode context);

    @Deprecated
    public Map<String, Object> FG110(String senha, String sEntropia, String sKeyType, boolean bToEncrypt, IDataServiceNode context);

    @Deprecated
    public Map<String, Object> FG120(String senha, String sEntropia, String sKeyType, boolean bSenhaOk, boolean bModoSeguranca, IDataServiceNode context);

    @Deprecated
    public Map<String, Object> calculaCheckSum(String tipoChave, IDataServiceNode context);

    @Deprecated
    public Map<String, Object> verificaCheckSum(String tipoChave, String check_sum_teste, String iKinterno, IDataServiceNode context);

    @Deprecated
    public Map<String, Object> encriptaTc(String textoClaroBS, String senha, int nrChave, IDataServiceNode context);

    @Deprecated
    public Map<String, Object> decriptaTc(String textoCriptoBS, String sEntropia, int intTipoChave, IDataServiceNode context);

    @Deprecated
    public Map<String, Object> FG500(String numCpf, String senhaCripto, String idUsuario, IDataServiceNode context);

    /**
     * From here on come the IContextNodeItem counterparts of the deprecated methods above, with
     * the same parameter order.
     */
    public int getStatus(IContextNodeItem context);

    public int tipoChave(IContextNodeItem context);

    public boolean usaCriptografica(IContextNodeItem context);

    public void resetKey(IContextNodeItem context);

    public Map<String, Object> senhaOk(String senha, String sEntropia, int intTipoChave, IContextNodeItem context);

    public Map<String, Object> FG100(String numCpf, String senhaCripto, String idUsuario, IContextNodeItem context);

    public Map<String, Object> FG110(String senha, String sEntropia, String sKeyType, boolean bToEncrypt, IContextNodeItem context);

    public Map<String, Object> FG120(String senha, String sEntropia, String sKeyType, boolean bSenhaOk, boolean bModoSeguranca, IContextNodeItem context);

    public Map<String, Object> calculaCheckSum(String tipoChave, IContextNodeItem context);

    public Map<String, Object> verificaCheckSum(String tipoChave, String check_sum_teste, String iKinterno, IContextNodeItem context);

    /**
     * Deprecated even with an IContextNodeItem context, unlike its neighbours.
     */
    @Deprecated
    public Map<String, Object> encriptaTc(String textoClaroBS, String senha, int nrChave, IContextNodeItem context);

    public Map<String, Object> decriptaTc(String textoCriptoBS, String sEntropia, int intTipoChave, IContextNodeItem context);

    public Map<String, Object> FG500(String numCpf, String senhaCripto, String idUsuario, IContextNodeItem context);

    @Deprecated
    public Map<String, Object> encriptaTcLength(String textoClaroBS, String senha, int nrChave, long rowInitOffset, IDataServiceNode context);

    /**
     * The only encrypt method in this interface that is not deprecated; it takes the same
     * arguments as encriptaTc plus a long rowInitOffset.
     */
    public Map<String, Object> encriptaTcLength(String textoClaroBS, String senha, int nrChave, long rowInitOffset, IContextNodeItem context);
}
