package br.com.elnoza.core.tv;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * TV SAX Parser. Este parser é utilizado para carregar tabelas
 * da TV em formato de XML e colocá-los em objetos do tipo TVItem.
 */
public class TVSAXParser extends DefaultHandler implements TVParser {
   /** CONSTANTE: Inteiro para tratar o valor ZERO. */
   private static final int VALOR_ZERO = 0;
   
   // Linhas da tabela.
   private List<TVItem> alRowsItems = null;

   // Campos de apoio
   private String tvKey = null;
   private String tvDescription = null;
   private Map<String, String> tvColumns = null;
   private String tvColumnKey = null;
   private String tvColumnValue = null;
   private boolean isCurrentColumnTag = false;

   /**
    * Recupera os itens lidos no XML. Erros de leitura são ignorados e
    * retornam os itens lidos até o momento.
    * 
    * @param tableName
    *           String descrevendo o nome da tabela na configuração.
    * @return List de TVItem
    */
   public synchronized List<TVItem> getAllTVItens(final String tableName) {
      // Handler state lives in instance fields that the parse callbacks share, so the list is
      // recreated per call and the method is synchronized to keep concurrent loads apart.
      this.alRowsItems = new ArrayList<TVItem>();

      final SAXParserFactory spf = SAXParserFactory.newInstance();
      try {
         final String tablePath = getTablePath(tableName);
         final SAXParser sp = spf.newSAXParser();
         // Parsing drives startElement, characters and endElement on this same instance, and they
         // fill alRowsItems.
         sp.parse(this.getClass().getResourceAsStream(tablePath), this);
      } catch (SAXException e) {
      } catch (ParserConfigurationException e) {
      } catch (IOException e) {
      }
      // Parse errors are swallowed. Rows are added only when a Row ends, so the result holds every
      // row closed before the failure, and a row open at that point is lost.
      return this.alRowsItems;
   }
   
   /**
    * Não suportado pelo parser SAX.
    * 
    * @param tableName
    *        String descrevendo o nome da tabela.
    * @param nodeName
    *        nomes dos nós
    * @return nunca retorna
    * @throws IllegalArgumentException sempre
    */
   public synchronized List<TVItem> getAllTVItens(final String tableName, final String[] nodeName) {
	   // Always throws, whatever the arguments; this parser has no node-name variant.
	   throw new IllegalArgumentException("Método br.com.elnoza.core.tv.TVParser#getAllTVItens(java.lang.String, java.lang.String) não pode ser executado usando SAX.");
   }

   /**
    * Recupera o caminho + nome da tabela. É Necessário para conseguir carregar
    * o arquivo.
    * 
    * @param tableName
    * @return caminho da tabela
    */
   private String getTablePath(final String tableName) {
      // The leading "/" makes Class.getResourceAsStream resolve the configured name from the
      // classpath root instead of this class's package.
      String ret = "/"
            + ServiceProvider.getInstance().getConfigurationManager()
                  .getTV(tableName);
      if (ret == null || ret.trim().length() == 0) {
         ret = null;
      }
      return ret;
   }

   // Implementando as funções de DefaultHandler

   /**
    * Recebe a notificação do início de um elemento.
    * 
    * @param uri
    * @param localName
    * @param qName
    * @param attributes
    */
   public synchronized void startElement(final String uri,
         final String localName, final String qName,
         final Attributes attributes) throws SAXException {

      // Uma linha.
      if ("Row".equals(qName)) {
         // Attributes are matched by exact qualified name, so only lowercase "key" and "memo" are
         // read.
         for (int i = VALOR_ZERO; i < attributes.getLength(); i++) {
            final String name = attributes.getQName(i);
            final String value = attributes.getValue(i);
            if ("key".equals(name)) {
               this.tvKey = value;
            }
            if ("memo".equals(name)) {
               this.tvDescription = value;
            }
         }
         return;
      }

      // Uma coluna.
      if ("Column".equals(qName)) {
         // The map is created lazily by the first Column of a row. A row with no Column keeps it
         // null and gets the two-argument TVItem constructor.
         if (this.tvColumns == null) {
            this.tvColumns = new HashMap<String, String>();
         }
         for (int i = VALOR_ZERO; i < attributes.getLength(); i++) {
            final String name = attributes.getQName(i);
            final String value = attributes.getValue(i);
            if ("key".equals(name)) {
               this.tvColumnKey = value;
               // Only a Column carrying a key attribute arms capture of its text.
               this.isCurrentColumnTag = true;
            }
         }
         return;
      }
   }

   /**
    * Método que possibilita ler o que está sendo escrito entre as tags.
    * 
    * @param ch
    * @param start
    * @param length
    * @throws SAXException
    */
   public synchronized void characters(final char ch[], final int start,
         final int length) throws SAXException {
      if (this.isCurrentColumnTag) {
         // Every chunk delivered until the Column ends is appended to the column value.
         final String chunk = new String(ch, start, length);
         this.tvColumnValue = this.tvColumnValue == null ? chunk : this.tvColumnValue + chunk;
      }
   }

   /**
    * Recebe a notificação do final de um elemento.
    * 
    * @param uri
    * @param localName
    * @param qName
    */
   public synchronized void endElement(final String uri,
         final String localName, final String qName) throws SAXException {

      // Fim de uma linha
      if ("Row".equals(qName)) {

         // Rows missing key or memo are skipped, but the reset below still runs so their values
         // cannot leak into the next row.
         if (this.tvKey != null && this.tvDescription != null) {
            TVItem tvItem = null;
            if (this.tvColumns != null) {
               // The memo is used as a text code and resolved through getTVText, not stored as is.
               tvItem = new TVItem(this.tvKey, getTVText(this.tvDescription),
                     this.tvColumns);
            } else {
               tvItem = new TVItem(this.tvKey, getTVText(this.tvDescription));
            }

            this.alRowsItems.add(tvItem);
         }

         // Limpa para próxima linha.
         this.tvKey = null;
         this.tvDescription = null;
         // The map now belongs to the TVItem just built, so it is dropped here and never reused by
         // the next row.
         this.tvColumns = null;

         // Fim de uma coluna
      } else if ("Column".equals(qName)) {

         // Only clears column state when a map exists, which the Column start always provides.
         if (this.tvColumns != null) {

            // Armazena o valor da coluna. Através do mapa conseguirei o
            // valor das diferentes colunas.
            if (this.tvColumnKey != null && this.tvColumnValue != null) {
               // A repeated column key in the same row overwrites the earlier value.
               this.tvColumns.put(this.tvColumnKey, this.tvColumnValue);
            }

            // Limpa para próxima coluna.
            this.tvColumnKey = null;
            this.tvColumnValue = null;
            this.isCurrentColumnTag = false;
         }
      }
   }

   /**
    * Este método é utilizado quando a tag <Row> tem os atributos
    * KEY=chave e MEMO=texto fixo que estão na chave.
    * Se não achar o valor conforme a chave será enviado a chave.
    * 
    * @param textCode
    *        String
    * @return String
    */
   private String getTVText(final String textCode) {

      // Obtem o ServiceProvider
      final IServiceProvider srvProvider = ServiceProvider.getInstance();

      // The code itself is the fallback result if the lookup throws.
      String ret = textCode;
      try {
         // Any exception from the locale or configuration lookup is logged at level 3, and the raw
         // code is returned instead of failing the row.
         ret = srvProvider.getLocaleManager().getFile(srvProvider.getConfigurationManager()
                             .getTextsTVResourceBundleName()).getValue(textCode);
      } catch (final Exception ign) {
         // Em caso de alguma exceção escreve no log o problema, mas retorna o próprio codigoTexto existente na TV.
         srvProvider.getLogManager().write(
               this.getClass(),
               ILogManager.INFO,
               "Erro buscando o texto TV " + textCode,
               ign);
      }

      return ret;
   }
}
