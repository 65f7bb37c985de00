/*
 * Names string keys for client data on top of the ISession contract. Every field is implicitly
 * public, static and final, and each is a compile-time constant. Its value is therefore copied
 * into the classes that use it, and a changed value only takes effect once those classes are
 * recompiled. Two value styles coexist: the earlier keys use short camelCase strings, while from
 * PROPERTY_BANCO on each value repeats the constant's own name.
 */
package br.com.elnoza.core.aq.service;

/**
 * Extends ISession and adds no methods, only constants, so an implementation's behaviour comes
 * entirely from the session contract.
 */
public interface IClientSession extends ISession {

	/**
	 * Only the value exists at runtime, so a lookup by the literal "nome" and one by this constant
	 * use the same string.
	 */
	public static final String PROPERTY_NAME = "nome";
	public static final String PROPERTY_CPFCNPF = "cpfCnpj";
	public static final String PROPERTY_TIPO = "tipoPessoa";

	public static final String PROPERTY_CLUB = "club";
	public static final String PROPERTY_WITHOUT_FORMATTER = "clubWithoutFormatter";
	public static final String PROPERTY_AGENCIA = "agencia";
	public static final String PROPERTY_CONTA = "conta";
	/**
	 * PROPERTY_AGENCIA_DC and PROPERTY_CONTA_DC share the agenciaDC prefix and differ only in the
	 * trailing digit, 1 versus 2.
	 */
	public static final String PROPERTY_AGENCIA_DC = "agenciaDC1";
	public static final String PROPERTY_CONTA_DC = "agenciaDC2";

	public static final String PROPERTY_TELEFONE = "tel";
	public static final String PROPERTY_EMAIL = "email";
	public static final String PROPERTY_TITULAR_CPFCNPF = "titular_CPFCNPJ";
	public static final String PROPERTY_CPFCNPF_NUM = "cpfCnpjId";
	public static final String PROPERTY_CPFCNPF_FILIAL = "filialId";
	public static final String PROPERTY_CPFCNPF_NUM_DC = "dc01Id";
	public static final String PROPERTY_CPFCNPF_FILIAL_DC = "dc02Id";

	public static final String PROPERTY_CONTATO = "contato";
	public static final String PROPERTY_CARGO_CONTATO = "cargoContato";
	public static final String PROPERTY_DATA_NASCIMENTO = "dtNascFund";
	public static final String PROPERTY_SITUACAO = "sitCliente";
	public static final String PROPERTY_SEGMENTO = "segmento";
	public static final String PROPERTY_GERENTE_RELACIONAMENTO = "gerenteRelac";

	/**
	 * Address keys share the endR prefix. endRComplemento, declared further down among the company
	 * keys, follows the same prefix.
	 */
	public static final String PROPERTY_ENDERECO_LOGRADOURO = "endRLogra";
	public static final String PROPERTY_ENDERECO_NUM = "endRNum";
	public static final String PROPERTY_ENDERECO_BAIRRO = "endRBairro";
	public static final String PROPERTY_ENDERECO_CIDADE = "endRCidade";
	public static final String PROPERTY_ENDERECO_UF = "endRUF";
	public static final String PROPERTY_ENDERECO_CEP = "endRCep";

	/**
	 * Keys in this block end in an upper-case ID, while the block from porteId on ends in Id. The
	 * strings differ by case, so the exact suffix must be kept.
	 */
	public static final String PROPERTY_NUMERO_DEPENDENTES = "nmDepenID";
	public static final String PROPERTY_SEXO = "sexoID";
	public static final String PROPERTY_NATURALIDADE = "naturalidadeID";
	public static final String PROPERTY_NACIONALIDADE = "nacionalidadeID";
	public static final String PROPERTY_RENDAMENSAL = "rendaMensalID";

	public static final String PROPERTY_OUTRAS_RENDAS = "outrasRendasID";
	public static final String PROPERTY_RENDA_TOTAL = "rendaTotalID";
	public static final String PROPERTY_ID_EMPRESA = "empresaID";
	public static final String PROPERTY_ID_CARGO = "cargoID";
	public static final String PROPERTY_DATA_ADMISSAO = "dtAdmissaoID";
	public static final String PROPERTY_ID_PROFESSAO = "profissaoID";

	public static final String PROPERTY_VALOR_DESPESA = "valorDespID";
	public static final String PROPERTY_VALOR_IMOVEL = "valorImovelID";
	/**
	 * Its value "valorVeiculoID" is not the same string as the value of PROPERTY_VALOR_VEICULO
	 * further down, so the two constants name different keys.
	 */
	public static final String PROPERTY_VALOR_VEGICULO = "valorVeiculoID";
	public static final String PROPERTY_VALOR_OUTROS_BENS = "valorOutBensID";
	public static final String PROPERTY_TOTAL_BENS = "valorTotBensID";

	public static final String PROPERTY_PORTE = "porteId";
	public static final String PROPERTY_MAIL_EMPRESA = "emailEmpresaId";
	public static final String PROPERTY_RAMO_ATIVIDADE = "ramoAtividadeId";
	/**
	 * Distinct from PROPERTY_QUANTIDADE_FUNCIONARIOS, whose value is its own name. The two strings
	 * differ, so they are separate keys.
	 */
	public static final String PROPERTY_QUANTIDADE_FUNCIONARIO = "quantidadeFuncionarioId";
	public static final String PROPERTY_NOME_FANTASIA = "nomeFantasiaId";
	public static final String PROPERTY_ENDERECO_COMPLEMENTO = "endRComplemento";

	/**
	 * From here on each value equals its constant's name, which keeps these keys apart from the
	 * short camelCase ones above. As written, no two constants in the interface share a value.
	 */
	public static final String PROPERTY_BANCO = "PROPERTY_BANCO";

	public static final String PROPERTY_CLUB_VINCULADO = "PROPERTY_CLUB_VINCULADO";
	
	public static final String PROPERTY_DATA_CADASTRO = "PROPERTY_DATA_CADASTRO";
	
	/*
	 * Tipo Obrigatorio
	 */
	public static final String PROPERTY_CODIGO_TIPO_OBRIGATORIO = "PROPERTY_CODIGO_TIPO_OBRIGATORIO";
	public static final String PROPERTY_CODIGO_SEQUENCIAL_TIPO_OBRIGATORIO = "PROPERTY_CODIGO_SEQUENCIAL_TIPO_OBRIGATORIO";
	
	/*
	 * Centro de Custo
	 */
	public static final String PROPERTY_CENTRO_CUSTO = "PROPERTY_CENTRO_CUSTO";
	
	/*
	 * Segmento
	 */
	public static final String PROPERTY_CODIGO_SEGMENTO = "PROPERTY_CODIGO_SEGMENTO";
	public static final String PROPERTY_NOME_SEGMENTO = "PROPERTY_NOME_SEGMENTO";
	
	/*
	 * Gerente Relacionamento
	 */
	public static final String PROPERTY_CODIGO_GERENTE_RELACIONAMENTO = "PROPERTY_CODIGO_GERENTE_RELACIONAMENTO";
	/**
	 * These keys sit beside the earlier PROPERTY_GERENTE_RELACIONAMENTO ("gerenteRelac"), which is
	 * a different string from PROPERTY_CODIGO_GERENTE_RELACIONAMENTO.
	 */
	public static final String PROPERTY_NOME_GERENTE_RELACIONAMENTO = "PROPERTY_NOME_GERENTE_RELACIONAMENTO";
	public static final String PROPERTY_CPF_NUM_GERENTE_RELACIONAMENTO = "PROPERTY_CPF_NUM_GERENTE_RELACIONAMENTO";
	public static final String PROPERTY_CPF_DC_GERENTE_RELACIONAMENTO = "PROPERTY_CPF_DC_GERENTE_RELACIONAMENTO";
	public static final String PROPERTY_AGENCIA_GERENTE_RELACIONAMENTO = "PROPERTY_AGENCIA_GERENTE_RELACIONAMENTO";
	public static final String PROPERTY_CONTA_GERENTE_RELACIONAMENTO = "PROPERTY_CONTA_GERENTE_RELACIONAMENTO";
	public static final String PROPERTY_CLUB_GERENTE_RELACIONAMENTO = "PROPERTY_CLUB_GERENTE_RELACIONAMENTO";
	
	/*
	 * Gerente Preferencial
	 */
	public static final String PROPERTY_CODIGO_GERENTE_PREFERENCIAL = "PROPERTY_CODIGO_GERENTE_PREFERENCIAL";
	public static final String PROPERTY_NOME_GERENTE_PREFERENCIAL = "PROPERTY_NOME_GERENTE_PREFERENCIAL";
	public static final String PROPERTY_GERENTE_PRINCIPAL = "PROPERTY_GERENTE_PRINCIPAL";
	public static final String PROPERTY_GERENTE_PREFERENCIAL = "PROPERTY_GERENTE_PREFERENCIAL";
	
	/*
	 * Situacao
	 */
	public static final String PROPERTY_CODIGO_SITUACAO = "PROPERTY_CODIGO_SITUACAO";
	/**
	 * Separate from PROPERTY_SITUACAO ("sitCliente"); the code and description keys here do not
	 * share its value.
	 */
	public static final String PROPERTY_DESCRICAO_SITUACAO = "PROPERTY_DESCRICAO_SITUACAO";
	
	public static final String PROPERTY_CODIGO_TITULARIDADE = "PROPERTY_CODIGO_TITULARIDADE";
	public static final String PROPERTY_DESCRICAO_TITULARIDADE = "PROPERTY_DESCRICAO_TITULARIDADE";
	
	public static final String PROPERTY_CONTRATO = "PROPERTY_CONTRATO";
	public static final String PROPERTY_DESCRICAO = "PROPERTY_DESCRICAO";
	public static final String PROPERTY_EMPRESA = "PROPERTY_EMPRESA";
	
	/*
	 * Telefone
	 */
	public static final String PROPERTY_TELEFONE_DDD_INIT_MASK_CHARACTER = "PROPERTY_TELEFONE_DDD_INIT_MASK_CHARACTER";
	/**
	 * The phone is spread over six keys here: two mask-character keys around
	 * PROPERTY_TELEFONE_DDD, two number parts and a separator. None of them shares the value of
	 * the single PROPERTY_TELEFONE key ("tel").
	 */
	public static final String PROPERTY_TELEFONE_DDD = "PROPERTY_TELEFONE_DDD";
	public static final String PROPERTY_TELEFONE_DDD_END_MASK_CHARACTER = "PROPERTY_TELEFONE_DDD_END_MASK_CHARACTER";
	
	public static final String PROPERTY_TELEFONE_NUM_1 = "PROPERTY_TELEFONE_NUM_1";
	public static final String PROPERTY_TELEFONE_NUM_SEPARATOR_CHAR = "PROPERTY_TELEFONE_NUM_SEPARATOR_CHAR";
	public static final String PROPERTY_TELEFONE_NUM_2 = "PROPERTY_TELEFONE_NUM_2";
	
	public static final String PROPERTY_NACIONALIDADE_FEMENINA = "PROPERTY_NACIONALIDADE_FEMENINA";
	public static final String PROPERTY_NACIONALIDADE_MASCULINA = "PROPERTY_NACIONALIDADE_MASCULINA";
	
	public static final String PROPERTY_UF_NASCIMENTO = "PROPERTY_UF_NASCIMENTO";
	public static final String PROPERTY_MUNICIPIO_NASCIMENTO = "PROPERTY_MUNICIPIO_NASCIMENTO";
	
	/**
	 * PROPERTY_CARGO and PROPERTY_PROFESSAO are different strings from PROPERTY_ID_CARGO
	 * ("cargoID") and PROPERTY_ID_PROFESSAO ("profissaoID").
	 */
	public static final String PROPERTY_CARGO = "PROPERTY_CARGO";
	public static final String PROPERTY_PROFESSAO = "PROPERTY_PROFESSAO";
	
	public static final String PROPERTY_QUANTIDADE_IMOVEL = "PROPERTY_QUANTIDADE_IMOVEL";
	public static final String PROPERTY_QUANTIDADE_VEICULO = "PROPERTY_QUANTIDADE_VEICULO";
	public static final String PROPERTY_VALOR_VEICULO = "PROPERTY_VALOR_VEICULO";
	public static final String PROPERTY_QUANTIDADE_OUTROS_BENS = "PROPERTY_QUANTIDADE_OUTROS_BENS";
	public static final String PROPERTY_QUANTIDADE_FUNCIONARIOS = "PROPERTY_QUANTIDADE_FUNCIONARIOS";
	public static final String PROPERTY_VALOR_PREVT_FATURAMENTO_ANO_ATUAL = "PROPERTY_VALOR_PREVT_FATURAMENTO_ANO_ATUAL";
	public static final String PROPERTY_VALOR_FATURAMENTO_ULTIMO_MES = "PROPERTY_VALOR_FATURAMENTO_ULTIMO_MES";
	public static final String PROPERTY_DATA_REFERENCIA_FATURAMENTO_ULTIMO_MES = "PROPERTY_DATA_REFERENCIA_FATURAMENTO_ULTIMO_MES";
	
	/**
	 * Separate from PROPERTY_ENDERECO_CEP ("endRCep"); the two never collide.
	 */
	public static final String PROPERTY_ENDERECO_CEP_COMPLEMENTO = "PROPERTY_ENDERECO_CEP_COMPLEMENTO";
	
	/**
	 * Separate from PROPERTY_AGENCIA ("agencia"), just as PROPERTY_CPFCNPF_DC below is separate
	 * from the dc01Id and dc02Id keys.
	 */
	public static final String PROPERTY_AGENCIA_FULL = "PROPERTY_AGENCIA_FULL";
	
	public static final String PROPERTY_CPFCNPF_DC = "PROPERTY_CPFCNPF_DC";
}
