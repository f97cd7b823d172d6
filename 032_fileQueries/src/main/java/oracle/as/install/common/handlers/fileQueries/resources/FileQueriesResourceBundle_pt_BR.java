/*
 * Holds Brazilian Portuguese texts for the same location-validation codes, each as a -ERR, -CAUSE
 * and -ACTION triple served through java.util.ListResourceBundle. A caller fetches a text by key
 * via ResourceBundle.getBundle and then substitutes its arguments into the numbered placeholders.
 * The keys match the Korean bundle, so only the wording differs by language.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

/**
 * Chosen for the pt_BR locale by the _pt_BR suffix. A key missing here is looked up in the parent
 * bundles for the shorter locale names and the base name, and a key found nowhere makes getString
 * throw MissingResourceException.
 */
public class FileQueriesResourceBundle_pt_BR extends ListResourceBundle {
   /**
    * A public no-argument constructor is needed because getBundle instantiates bundle classes
    * reflectively.
    */
   public FileQueriesResourceBundle_pt_BR() {
   }

   /**
    * Hands back the static array directly; ListResourceBundle loads it once into a map on the
    * first lookup, so later edits to the array are not seen.
    */
   protected Object[][] getContents() {
      return contents;
   }

   /**
    * Pairs are {key, text}, and every key is unique, since a repeated key would overwrite the
    * earlier one in the loaded map. For example, getString("INST-07002-CAUSE") yields a pattern
    * with {0} naming the location and {1} for the path, while INST-07002-ACTION uses {2} for the
    * character limit, so the caller passes one three-element argument list to format the full
    * message.
    */
   public static final Object[][] contents = new Object[][]{{"INST-07000-ERR", "Erro ao validar a localização {0}"}, {"INST-07000-CAUSE", "a localização {0} especificada é nula ou contém caracteres inválida"}, {"INST-07000-ACTION", "O nome do diretório só pode conter caracteres alfanuméricos, sublinhado (_), hífen (-) ou ponto (.), e deve começar com um caractere alfanumérico. Forneça outro nome de diretório."}, {"INST-07001-ERR", "Falha na validação de {0}. Valor Nulo"}, {"INST-07001-CAUSE", "Forneça um valor válido para a localização {0}"}, {"INST-07001-ACTION", ""}, {"INST-07002-ERR", "Falha na validação do local {0}. String muito longa."}, {"INST-07002-CAUSE", "A localização {0} especificada: {1} é muito grande"}, {"INST-07002-ACTION", "Altere o caminho para um valor que tenha {2} caracteres ou menos"}, {"INST-07003-ERR", "Falha na validação da localização {0}. Não Absoluta."}, {"INST-07003-CAUSE", "O local de {0} não é um caminho absoluto"}, {"INST-07003-ACTION", "Forneça um caminho absoluto"}, {"INST-07004-ERR", "Falha na validação da localização {0}. Caracteres Inválidos."}, {"INST-07004-CAUSE", "A localização {0} contém um ou mais caracteres inválidos"}, {"INST-07004-ACTION", "O nome do diretório só pode conter caracteres alfanuméricos, sublinhado (_), hífen (-) ou ponto (.), e deve começar com um caractere alfanumérico. Forneça outro nome de diretório."}, {"INST-07005-ERR", "Falha na validação da localização {0}. O Diretório já Existe."}, {"INST-07005-CAUSE", "A validação da localização {0} falhou. A localização especificada já existe e é um diretório não vazio"}, {"INST-07005-ACTION", "Forneça uma localização de diretório vazia e não existente"}, {"INST-07006-ERR", "Falha na validação da localização {0}. Não há permissão de leitura/gravação."}, {"INST-07006-CAUSE", "Falha na validação da localização {0}. A localização especificada não tem permissões de leitura/gravação"}, {"INST-07006-ACTION", "Forneça uma localização com permissão de leitura/gravação"}, {"INST-07007-ERR", "Falha na validação da localização {0}. O diretório existe como um arquivo."}, {"INST-07007-CAUSE", "Falha na validação da localização {0}. A localização especificada já existe e é um arquivo"}, {"INST-07007-ACTION", "Forneça uma localização de diretório vazia e não existente"}, {"INST-07008-ERR", "Falha na validação da localização {0}. Sem permissão de criação"}, {"INST-07008-CAUSE", "Falha na validação da localização {0}. O usuário não tem permissão para criar a localização do home/instância"}, {"INST-07008-ACTION", "Certifique-se de que você tem a permissão necessária para criar o diretório"}, {"INST-07009-ERR", "Erro ao validar a localização {0}"}, {"INST-07009-CAUSE", "Ocorreu um erro inesperado ao validar a localização {0}"}, {"INST-07009-ACTION", "Informe um diretório válido"}, {"INST-07317-ERR", "Falha na validação do local {0}. O diretório não existe."}, {"INST-07317-CAUSE", "Falha na validação do local {0}. O local especificado não existe."}, {"INST-07317-ACTION", "Informe um diretório existente válido"}, {"INST-07318-ERR", "Falha na validação da localização {0}. O diretório está vazio."}, {"INST-07318-CAUSE", "Falha na validação da localização {0}. A localização especificada está vazia."}, {"INST-07318-ACTION", "Informe um diretório que não está vazio"}, {"INST-07069-ERR", "Falha na validação da localização {0}. Oracle home existente"}, {"INST-07069-CAUSE", "Falha na validação da localização {0}. A localização especificada é um Oracle home existente"}, {"INST-07069-ACTION", "Forneça uma localização de diretório vazia e não existente"}, {"INST-07528-ERR", "Falha na validação do local {0}. O diretório não existe."}, {"INST-07528-CAUSE", "Falha na validação do local {0}. O local especificado não existe."}, {"INST-07528-ACTION", "Informe um diretório existente válido"}, {"INST-08001-ERR", "Falha na validação da localização do home do Middleware. O caminho do diretório é inválido"}, {"INST-08001-CAUSE", "Falha da validação da localização do home do Middleware. A localização especificada contém diretórios ausentes e obrigatórios"}, {"INST-08001-ACTION", "Verifique se o Oracle/Middleware está no caminho"}};
}
