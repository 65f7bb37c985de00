package br.com.elnoza.core.serviceImpl;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.INLSFile;
import br.com.elnoza.core.aq.service.INLSFileManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.jdom.Element;

/**
 * Esta classe gerencia o acesso aos textos localizados e organizados em diferentes recursos
 * (ResourceBundles), mantendo em cache os arquivos j&aacute; carregados.
 */
public class NLSFileManager implements INLSFileManager
{
    /**
     * Element and attribute names read from the languages configuration file by loadLanguages.
     */
    private static final String LANGUAGE_ELEMENT = "language"; //$NON-NLS-1$
    private static final String CODE_ATTR = "code"; //$NON-NLS-1$
    private static final String DESC_ATTR = "desc"; //$NON-NLS-1$
    private static final String ALIAS_ATTR = "alias"; //$NON-NLS-1$
    private static final String ISO_ATTR = "iso"; //$NON-NLS-1$

    private static final int VALUE_ZERO = 0;

    /**
     * Locale atual.
     */
    private Locale currentLocale = null;
    /**
     * Country taken from the language argument or, when that is empty, from the machine locale;
     * stays null when the argument has no "_" part.
     */
    private String szCountry = null;
    /**
     * Indexador de linguagens carregadas na inicializa&ccedil;&atilde;o.
     */
    private Map<String, LanguageWrapper> htLanguage = null;
    /**
     * Mapa mantendo os arquivos de textos j&aacute; carregados.
     */
    private Map<String, INLSFile> htCache = null;
    /**
     * Nomenclatura dos diferentes tipos de arquivos.
     */
    private String textsFileName = null;
    private String applTextsFileName = null;
    private String messagesFileName = null;
    private IServiceProvider srvProvider = null;

    /**
     * Cria o gerenciador usando a linguagem "pt_BR".
     * @param srvProv Provider de servi&ccedil;os.
     */
    public NLSFileManager( IServiceProvider srvProv )
    {
        // setLanguage splits "pt_BR" into language "pt" and country "BR".
        this( srvProv, "pt_BR" ); //$NON-NLS-1$
    }

    /**
     * Cria o gerenciador e ajusta o locale a partir da linguagem informada.
     * @param srvProv Provider de servi&ccedil;os.
     * @param szLanguage Linguagem no formato linguagem_PAIS.
     */
    public NLSFileManager( IServiceProvider srvProv, String szLanguage )
    {
        // srvProvider must be set first because loadLanguages and setLanguage both read it.
        // setLanguage replaces the JVM-wide default Locale and TimeZone, so building a manager
        // affects every other user of those defaults.
        this.srvProvider = srvProv;
        loadLanguages();
        textsFileName = srvProvider.getConfigurationManager().getTextsResourceBundleName();
        applTextsFileName = srvProvider.getConfigurationManager().getApplTextsResourceBundleName();
        messagesFileName = srvProvider.getConfigurationManager().getErrorsResourceBundleName();
        setLanguage( szLanguage );
    }

    /**
     * Este m&eacute;todo carrega todas as linguagens cadastradas no arquivo de configura&ccedil;&atilde;o de linguagens.
     */
    public void loadLanguages()
    {
        String languageFileName = srvProvider.getConfigurationManager().getLanguagesConfigurationFileName();
        // Without a configured file name or a readable root, htLanguage is left as it was, which
        // is null on the first load.
        if( languageFileName != null )
        {
            Element root = srvProvider.getConfigurationManager().loadDOMFile( languageFileName );
            if( root != null )
            {
                List languageElements = root.getChildren( LANGUAGE_ELEMENT );
                int total = VALUE_ZERO;
                if( languageElements != null )
                {
                    total = languageElements.size();
                }
                // A new map is built on every call, so a reload drops languages removed from the
                // file. A file with no language elements yields an empty map, not null.
                htLanguage = new HashMap<String, LanguageWrapper>();
                Element lang = null;
                String id = null, alias = null, iso = null, desc = null;
                LanguageWrapper language = null;
                for( int i = 0; i < total; i++ )
                {
                    lang = (Element)languageElements.get( i );
                    id = getAttribute( lang, CODE_ATTR );
                    alias = getAttribute( lang, ALIAS_ATTR );
                    iso = getAttribute( lang, ISO_ATTR );
                    desc = getAttribute( lang, DESC_ATTR );
                    language = new LanguageWrapper( id, alias, iso, desc );
                    // Keyed by the code attribute. A repeated code keeps the last entry, and a
                    // missing code is stored under the null key.
                    htLanguage.put( id, language );
                }
            }
        }
    }

    /*************************************************************************************************
     * Definindo o Locale
     *************************************************************************************************/
    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized Locale getLocale()
    {
        // Falls back to the JVM default when setLanguage did not build a locale, and then keeps
        // that fallback.
        if( currentLocale == null )
        {
            currentLocale = Locale.getDefault();
        }
        return this.currentLocale;
    }

    /**
     * Ajusta o locale padr&atilde;o a partir da linguagem informada (formato linguagem_PAIS) ou, se
     * ausente, a partir da m&aacute;quina, e fixa o fuso hor&aacute;rio de Bras&iacute;lia.
     * @param szLanguage Linguagem.
     */
    private void setLanguage( String szLanguage )
    {
        try
        {
            // "pt_BR" splits into "pt" and "BR". Without "_", reading l_split[1] throws, the catch
            // swallows it and szCountry keeps its prior value. Anything after a second "_" is
            // ignored.
            if (szLanguage != null && !"".equals(szLanguage)){
                String[] l_split =  szLanguage.split("[_]");
                szLanguage = l_split[0];
                szCountry = l_split[1];
            } else {
                // Coletando o Pais da maquina do usuario
                szCountry = Locale.getDefault().getCountry();
                srvProvider.getLogManager().write(getClass(), ILogManager.INFO, "Contry Machine: " + szCountry);
                // Se a linguagem nula pega o idioma default, caso contrario assume o idioma passado
                if (szLanguage == null || szLanguage.trim().length() == 0)
                {
                    szLanguage = Locale.getDefault().getLanguage();
                    srvProvider.getLogManager().write(getClass(), ILogManager.INFO, "Language Machine: " + szLanguage);
                }
            }
            
            srvProvider.getLogManager().write(getClass(), ILogManager.INFO, "New Contry Machine: " + szCountry);
            srvProvider.getLogManager().write(getClass(), ILogManager.INFO, "New Language Machine: " + szLanguage);
        }
        catch( Exception e )
        {
            // Ignorado: ocorre, por exemplo, quando a linguagem n&atilde;o informa o pa&iacute;s.
        }

        // Only a complete language and country pair replaces the locale. It also becomes the JVM
        // default, which later lookups such as getFile(String) rely on.
        if( szCountry != null && szLanguage != null )
        {
            this.currentLocale = new Locale( szLanguage, szCountry );
            Locale.setDefault( this.currentLocale );
        }

        // Pegando o TimeZone atual da maquina
        srvProvider.getLogManager().write(getClass(), ILogManager.INFO, "TimeZone Machine: " + TimeZone.getDefault().getDisplayName() + ", " + TimeZone.getDefault().getID());
        
        // Modificando manualmente o TimeZone
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));

        srvProvider.getLogManager().write(getClass(), ILogManager.INFO, "New TimeZone Machine: " + TimeZone.getDefault().getDisplayName() + ", " + TimeZone.getDefault().getID());

        // Reports the JVM default, which equals currentLocale only when the pair above was
        // complete.
        trace( "Ajustando linguagem "+Locale.getDefault().getLanguage() , ILogManager.INFO );
    }

    /**
     * Remove o arquivo do cache e o recarrega.
     * @param szFileName Arquivo.
     * @param szLanguage Linguagem.
     * @return true se o arquivo estava em cache e foi recarregado.
     */
    public boolean refresh( String szFileName, String szLanguage )
    {
        boolean bRet = false;
        // Only a file already cached under szLanguage is reloaded; otherwise nothing is loaded and
        // false is returned. The reload uses the same language, so it is cached again under
        // szLanguage.
        if( removeFromCache( szFileName, szLanguage ) )
        {
            bRet = getFile( szFileName, szLanguage ) != null;
        }
        return bRet;
    }

    /**
     * Recarrega o arquivo na linguagem do locale atual.
     * @param szFileName Arquivo.
     * @return boolean
     */
    public boolean refresh( String szFileName )
    {
        return refresh( szFileName, getLocale().getLanguage() );
    }

    /*************************************************************************************************
     * Acessando os arquivos
     *************************************************************************************************/
    /**
     * Retorna um arquivo com o nome dado, usando o cache quando poss&iacute;vel.
     * @param szFileName Nome do arquivo a ser recuperado
     * @param szLanguage Linguagem do arquivo
     * @return O arquivo NLS encontrado ou null caso n&atilde;o localizado
     */
    @Override
    public INLSFile getFile( String szFileName, String szLanguage )
    {
        // Verificando se ja foi carregado em cache
        INLSFile nlsFile = getFromCache( szFileName, szLanguage );
        // Only non-null results are cached, so a missing bundle is looked up again on every call.
        if( nlsFile == null )
        {
            // Combines the requested language with the current country: "en" under pt_BR gives
            // en_BR. ResourceBundle then falls back through its own candidate locales.
            nlsFile = getFile( szFileName, new Locale( szLanguage, getLocale().getCountry() ) );
            if( nlsFile != null )
            {
                putOnCache( szFileName, szLanguage, nlsFile );
            }
        }
        return nlsFile;
    }

    /**
     * Carrega o ResourceBundle com o nome dado para o locale informado.
     * @param szFileName Nome do arquivo.
     * @param locale Locale.
     * @return O arquivo NLS ou null caso n&atilde;o localizado.
     */
    public INLSFile getFile( String szFileName, Locale locale )
    {
        NLSFile nlsFile = null;

        try
        {
            // getBundle reports a missing bundle by throwing MissingResourceException, which
            // becomes null here.
            ResourceBundle res = ResourceBundle.getBundle( szFileName, locale );
            if( res != null )
            {
                nlsFile = new NLSFile( res, szFileName );
            }
        }
        catch( Exception ex )
        {
            nlsFile = null;
        }
        return nlsFile;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public INLSFile getFile( String szFileName )
    {
        // The English fallback uses the Locale overload, which bypasses this class's cache.
        INLSFile file = getFile( szFileName, Locale.getDefault().getLanguage() );

        if( file == null )
        {
            return getFile( szFileName, Locale.ENGLISH );
        }
        return file;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addArchText(String newId,String text) {
         // Not implemented
    }

    @Override
    public INLSFile getTextsFile()
    {
        // Returns null when no texts bundle exists for the default language; there is no English
        // fallback on this path.
        return getFile( textsFileName, Locale.getDefault().getLanguage() );
    }

    @Override
    public String getArchText( String textId )
    {
        return getArchText( textId, null );
    }

    @Override
    public String getArchText( String textId, List params )
    {
        INLSFile textsFile = getTextsFile();
        String text = textsFile != null ? textsFile.getValue( textId ) : null;
        // A missing text is returned as null, with no parameter substitution.
        if( text != null )
        {
            return replaceParameters( text, params );
        }
        else
        {
            return text;
        }
    }

    @Override
    public INLSFile getApplTextsFile( String projectName )
    {
        // The project name is appended directly to the base name: "appl" + "Proj" gives bundle
        // "applProj".
        return getFile( applTextsFileName + projectName, Locale.getDefault().getLanguage() );
    }

    @Override
    public String getApplText( String projectName, String textId )
    {
        INLSFile applFile = getApplTextsFile( projectName );
        return applFile != null ? applFile.getValue( textId ) : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addDevelopmentText(String newId, String text) {
        // Not implemented
    }

    @Override
    public INLSFile getMessagesFile()
    {
        // Unlike getTextsFile, this goes through getFile(String) and so falls back to English.
        return getFile( messagesFileName );
    }
    
    @Override
    public INLSFile getStructuralMessagesFile()
    {
        // Takes the bundle name from the ServiceProvider singleton. This local variable shadows
        // the srvProvider field.
        IServiceProvider srvProvider = ServiceProvider.getInstance();
    	return getFile( srvProvider.getConfigurationManager().getStructuralResourceBundleName() );
    }

    /**
     * M&eacute;todo para saber se o arquivo j&aacute; est&aacute; em cache.
     * @param szFileName Nome do arquivo
     * @param language ISO para a linguagem
     * @return boolean indicando se o arquivo est&aacute; em cache.
     */
    private synchronized boolean isOnCache( String szFileName, String language )
    {
        if( htCache != null )
        {
            // The key is the lowercased name plus the lowercased language with no separator, so
            // ("Texts", "PT") gives "textspt". Lookups are case-insensitive, and a null name or
            // language throws.
            return htCache.containsKey( szFileName.toLowerCase() + language.toLowerCase() );
        }
        return false;
    }

    /**
     * M&eacute;todo para recuperar um arquivo do cache. Retorna o arquivo ou null caso ele n&atilde;o esteja em cache.
     * @param szFileName Nome do arquivo.
     * @param language ISO para a linguagem.
     * @return INLSFile Arquivo dos textos ou null caso n&atilde;o encontre em cache.
     */
    private synchronized INLSFile getFromCache( String szFileName, String language )
    {
        if( htCache != null )
        {
            StringBuffer fileName = new StringBuffer( szFileName.toLowerCase() );
            fileName.append( language.toLowerCase() );
            return htCache.get( fileName.toString() );
        }
        return null;
    }

    /**
     * M&eacute;todo para guardar um arquivo no cache. Qualquer arquivo previamente guardado com o mesmo
     * nome e linguagem ser&aacute; substitu&iacute;do.
     * @param szFileName Nome do arquivo.
     * @param language ISO para a linguagem.
     * @param nlsFile Arquivo.
     */
    private synchronized void putOnCache( String szFileName, String language, INLSFile nlsFile )
    {
        if( htCache == null )
        {
            // Created on first store. Every access here already holds this object's monitor.
            htCache = Collections.synchronizedMap( new HashMap<String, INLSFile>() );
        }
        htCache.put( szFileName.toLowerCase() + language.toLowerCase(), nlsFile );
    }

    /**
     * M&eacute;todo para remover um arquivo do cache. Retorna o &ecirc;xito da opera&ccedil;&atilde;o.
     * @param szFileName Nome do arquivo.
     * @param szLanguage Identificador ISO da linguagem.
     * @return Resultado da remo&ccedil;&atilde;o.
     */
    private synchronized boolean removeFromCache( String szFileName, String szLanguage )
    {
        boolean bRet = false;
        // isOnCache synchronizes on the same monitor, which is reentrant.
        if( isOnCache( szFileName, szLanguage ) )
        {
            htCache.remove( szFileName.toLowerCase() + szLanguage.toLowerCase() );
            bRet = true;
        }
        return bRet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String extractMnemonic( String text )
    {
        // Toma as providencias para extrair o mnemonico
        String szRet = text;
        // Only the first "~" is removed: "Sa~ve" gives "Save", "Save~" gives "Save", and "a~~b"
        // gives "a~b". A null text throws.
        int pos = text.indexOf( "~" );
        if( pos != -1 )
        {
            if( pos == ( text.length() - 1 ) )
            {
                szRet = text.substring( 0, pos );
            }
            else
            {
                szRet = text.substring( 0, pos ) + text.substring( pos + 1 );
            }
        }
        return szRet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public char getMnemonic( String text )
    {
        // Toma as providencias para formatar o mnemonico
        char ret = (char)0;
        // Returns the character after the first "~", so "Sa~ve" gives 'v'. A trailing "~" throws
        // StringIndexOutOfBoundsException, which is caught as no mnemonic. A space after "~" also
        // means none, signalled by (char)0.
        int pos = text.indexOf( "~" );
        if( pos != -1 )
        {
            try
            {
                ret = text.charAt( pos + 1 );
            }
            catch( Exception e )
            {
                ret = (char)0;
            }
            if( ret == ' ' )
            {
                ret = (char)0;
            }
        }
        return ret;
    }

    /**
     * M&eacute;todo que permite registrar informa&ccedil;&otilde;es no arquivo de traces (se houver). &Uacute;til para fins de debug.
     *
     * @param text Texto a ser inclu&iacute;do no arquivo de traces.
     * @param level N&iacute;vel de prioridade do trace.
     */
    private void trace( String text, int level )
    {
        // Tracing is silently skipped while no provider is set.
        if( srvProvider != null )
        {
            srvProvider.getLogManager().write( this, level, text );
        }
    }

    /**
     * Classe auxiliar para conter os dados basicos de uma linguagem tendo um "alias".
     */
    protected class LanguageWrapper
    {
        /**
         * Inner, non-static class. Each field is null when its attribute is missing from the
         * language element.
         */
        private String id = null;
        private String alias = null;
        private String iso = null;
        private String desc = null;

        public LanguageWrapper( String argId, String argAlias, String argIso, String argDesc )
        {
            this.id = argId;
            this.alias = argAlias;
            this.iso = argIso;
            this.desc = argDesc;
        }

        public String getId()
        {
            return this.id;
        }

        public String getAlias()
        {
            return this.alias;
        }

        public String getISO()
        {
            return this.iso;
        }

        public String getDesc()
        {
            return this.desc;
        }
    }

    /**
     * Este m&eacute;todo obt&eacute;m o valor do atributo pedido.
     * @param element Elemento que conter&aacute; o atributo.
     * @param attrName Nome do atributo.
     * @return Valor do atributo ou null caso n&atilde;o encontre o mesmo.
     */
    private String getAttribute( Element element, String attrName )
    {
        // JDOM's getAttribute returns null for a missing attribute; the NullPointerException from
        // getValue lands in the catch and yields null.
        String ret = null;
        try
        {
            ret = element.getAttribute( attrName ).getValue();
        }
        catch( Exception aliasNotFound )
        {
            // So entrara no catch caso nao tenha o atributo.
            return null;
        }
        return ret;
    }

    /**
     * Substitui no texto as marcas "*"+(x+1)+"*", onde x &eacute; o &iacute;ndice do par&acirc;metro iniciando em 0,
     * pelo valor do respectivo par&acirc;metro. Para na primeira marca n&atilde;o encontrada.
     * @param szOrigin Texto original.
     * @param vParameters Par&acirc;metros usados na substitui&ccedil;&atilde;o.
     * @return Retorna o texto processado.
     */
    private String replaceParameters( String szOrigin, List vParameters )
    {
        String szText = szOrigin;
        if( ( vParameters != null ) && ( szText != null ) )
        {
            // Markers are "*1*", "*2*", ... for parameters 0, 1, .... Only the first occurrence of
            // each is replaced, and a missing marker stops the loop, leaving later markers
            // untouched. With ["12","3"], "Conta *1* ag *2*" gives "Conta 12 ag 3".
            int iParams = vParameters.size();
            for( int i = 0; i < iParams; i++ )
            {
                String szKey = "*" + (i + 1) + "*";
                int index = szText.indexOf( szKey );
                if( index == -1 )
                {
                    return szText;
                }
                String prev = szText.substring( 0, index );
                String next = szText.substring( index + szKey.length() );
                // The search runs on already-substituted text, so a value containing "*2*" is
                // itself replaced next. A null parameter is inserted as "null".
                szText = prev + vParameters.get( i ) + next;
            }
        }
        return szText;
    }
}
