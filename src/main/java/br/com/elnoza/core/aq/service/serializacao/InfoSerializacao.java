/*
 * Carries the settings that the IGestorSerializacao operations take as their info argument: a
 * directory, a second directory, a key string, an owner class and a set of permissions. It is a
 * mutable holder that validates nothing, so any field may be null.
 */
package br.com.elnoza.core.aq.service.serializacao;

import java.util.Set;

public class InfoSerializacao {

    private String dir;
    
    /**
     * Neither constructor sets this, so it stays null until setNovoDir is called.
     */
    private String novoDir;

    private String chaveCriptografia;

    private Class<?> proprietario;

    private Set<PermissoesSerializacao> permissoes;

    /**
     * Construtor  da classe InfoSerializacao
     *
     */
    public InfoSerializacao() {
        super();
    }

    /**
     * Construtor da classe InfoSerializacao
     *
     * @param dir
     * @param chaveCriptografia
     * @param proprietario
     * @param permissoes
     */
    public InfoSerializacao(String dir, String chaveCriptografia, Class<?> proprietario, Set<PermissoesSerializacao> permissoes) {
        super();
        // All four arguments are stored exactly as passed, with no null or empty checks.
        this.dir = dir;
        this.chaveCriptografia = chaveCriptografia;
        this.proprietario = proprietario;
        this.permissoes = permissoes;
    }

    /**
     * Retorna o dir
     * @return the dir
     */
    public String getDir() {
        return dir;
    }

    /**
     * Altera o dir
     * @param dir the dir to set
     */
    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getChaveCriptografia() {
        return chaveCriptografia;
    }

    public void setChaveCriptografia(String chaveCriptografia) {
        this.chaveCriptografia = chaveCriptografia;
    }

    public Class<?> getProprietario() {
        return proprietario;
    }

    public void setProprietario(Class<?> proprietario) {
        this.proprietario = proprietario;
    }

    public Set<PermissoesSerializacao> getPermissoes() {
        return permissoes;
    }

    /**
     * Stores the caller's set itself rather than a copy, so later changes to that set show through
     * getPermissoes.
     */
    public void setPermissoes(Set<PermissoesSerializacao> permissoes) {
        this.permissoes = permissoes;
    }

    public String getNovoDir() {
        return novoDir;
    }

    public void setNovoDir(String novoDir) {
        this.novoDir = novoDir;
    }
    

}
