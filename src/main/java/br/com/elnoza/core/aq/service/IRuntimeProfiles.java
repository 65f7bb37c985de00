package br.com.elnoza.core.aq.service;

/**
 * The Class IRuntimeProfiles.
 */
public abstract class IRuntimeProfiles {

  /** The Constant ID_NIVEL_CAIXA_83. */
  public static final String ID_NIVEL_CAIXA_83 = "83";

  /** The Constant ID_NIVEL_TESOUREIRO_85. */
  public static final String ID_NIVEL_TESOUREIRO_85 = "85";

  /** The Constant ID_NIVEL_TESOUREIRO_88. */
  public static final String ID_NIVEL_TESOUREIRO_88 = "88";

  /** The Constant ID_NIVEL_TESOUREIRO_90. */
  public static final String ID_NIVEL_TESOUREIRO_90 = "90";

  /** The Constant ID_NIVEL_TESOUREIRO_91. */
  public static final String ID_NIVEL_TESOUREIRO_91 = "91";

  /** Essa constante Existe porém não é utilizada, sugerimos não utizá-la. */
  public static final String ID_NIVEL_USUARIO_EXTERNO_98 = "98";

  /** The Constant ID_NIVEL_USUARIO_EXTERNO_99. */
  public static final String ID_NIVEL_USUARIO_EXTERNO_99 = "99";

}
