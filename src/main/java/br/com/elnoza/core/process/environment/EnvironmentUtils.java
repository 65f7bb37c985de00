package br.com.elnoza.core.process.environment;

/**
 * Funcionalidades que visam facilitar a identificação do ambiente atual de execução do componente de captura.
 */
public class EnvironmentUtils {

    /**
     * Nome da propriedade do sistema operacional Windows.
     */
    private static final String OS_NAME_WINDOWS = "Windows";

    /**
     * Recupera o diretório onde a aplicação é executada.
     * 
     * @return O diretório da aplicação
     */
    public static String getApplicationDirectory() {
        return System.getProperty("user.dir");
    }

    /**
     * Informa qual ambiente a aplicação está sendo executada.
     * 
     * @return O ambiente de execução
     */
    public static EnvironmentType getEnvironment() {

        // procura o parâmetro do sistema operacional
        String osName = null;
        EnvironmentType environmentType = null;

        // Values such as "Windows 10" or "Windows Server 2019" all start with "Windows", so a
        // prefix match covers every version. Any other system, or a missing property, leaves the
        // result null.
        osName = System.getProperty("os.name");

        // identifica o sistema operacional (envrionment)
        if ((osName != null) && osName.startsWith(OS_NAME_WINDOWS)) {
            environmentType = EnvironmentType.WINDOWS;

        }

        return environmentType;
    }

    /**
     * Identifica se o ambiente atual está sendo executando no ambiente informado.
     * 
     * @param environmentType O ambiente que deseja identificar
     * @return Se o ambiente atual é o ambiente informado por parâmetro
     */
    public static boolean isEnvironment(final EnvironmentType environmentType) {

        // identifica o ambiente atual
        boolean isEnvironment = false;
        EnvironmentType currentEnvironment = null;

        currentEnvironment = getEnvironment();

        // Enum constants can be compared by reference. A null argument or an unrecognised system
        // always gives false.
        if ((currentEnvironment != null) && (environmentType != null) && (currentEnvironment == environmentType)) {
            isEnvironment = true;

        }

        return isEnvironment;
    }
}
