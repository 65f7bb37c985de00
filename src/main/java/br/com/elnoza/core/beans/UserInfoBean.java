package br.com.elnoza.core.beans;

/**
 * Representa as informacoes do usuario informadas no logon (usuario, senhas)
 * e os niveis devolvidos pelo mecanismo de logon.
 */
public class UserInfoBean {

	/**
	 * Identificacao do usuario
	 */
	private String userName;

	/**
	 * Senha atual
	 */
	private String password;

	/**
	 * Nova senha, quando o usuario pede a troca
	 */
	private String newPassword;

	/**
	 * Confirmacao da nova senha
	 */
	private String confirmPassword;

	/**
	 * Indica se o usuario pediu a troca de senha
	 */
	private boolean changePassword;

	private String nivelReal;

	private String nivelCredenciado;

	private String nivelAtual;

	/**
	 * Data da ultima atualizacao do cadastro do usuario
	 */
	private String ultimaAtualizacao;

	public UserInfoBean() {
		super();
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getConfirmPassword() {
		return confirmPassword;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	public boolean isChangePassword() {
		return changePassword;
	}

	public void setChangePassword(boolean changePassword) {
		this.changePassword = changePassword;
	}

	public String getNivelReal() {
		return nivelReal;
	}

	public void setNivelReal(String nivelReal) {
		this.nivelReal = nivelReal;
	}

	public String getNivelCredenciado() {
		return nivelCredenciado;
	}

	public void setNivelCredenciado(String nivelCredenciado) {
		this.nivelCredenciado = nivelCredenciado;
	}

	public String getNivelAtual() {
		return nivelAtual;
	}

	public void setNivelAtual(String nivelAtual) {
		this.nivelAtual = nivelAtual;
	}

	public String getUltimaAtualizacao() {
		return ultimaAtualizacao;
	}

	public void setUltimaAtualizacao(String ultimaAtualizacao) {
		this.ultimaAtualizacao = ultimaAtualizacao;
	}
}
