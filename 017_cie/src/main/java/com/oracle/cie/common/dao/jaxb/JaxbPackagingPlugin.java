package com.oracle.cie.common.dao.jaxb;

import com.sun.tools.xjc.Options;
import com.sun.tools.xjc.Plugin;
import com.sun.tools.xjc.outline.Outline;
import com.sun.tools.xjc.outline.PackageOutline;
import com.sun.xml.bind.v2.ContextFactory;
import com.sun.xml.xsom.XSSchema;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.ErrorHandler;

/**
 * JAXB Packaging Plugin responsible for making an xjc generated JAXB package easily discoverable.
 */
public class JaxbPackagingPlugin extends Plugin
{
    /**
     * Customizations in this namespace are claimed by the plugin, so xjc does not reject them as
     * unknown.
     */
    public static final String NAMESPACE = "http://xmlns.oracle.com/cie/comdev/plugin/jaxbPackagingPlugin";

    @Override
    public List<String> getCustomizationURIs()
    {
        return Collections.singletonList(NAMESPACE);
    }
    
    @Override
    public String getOptionName()
    {
        // xjc turns this into the command-line switch -Xpackaging.
        return "Xpackaging";
    }

    @Override
    public String getUsage()
    {
        return "  -Xpackaging      :  adds discoverable packaging information and schemas";
    }
    
    @Override
    public boolean run(Outline outline, Options opt, ErrorHandler errorHandler)
    {
        // The output directory for copied schemas and properties can differ from xjc's source
        // target directory, so the resources can go to a separate resource root.
        String outputDir = System.getProperty("JaxbPackagingPlugin.output.dir");
        File targetDir = null;

        if((outputDir != null) && (outputDir.length() >= 1))
        {
            targetDir = new File(outputDir);
        }
        else
        {
            System.out.println("Packaging Plugin -- Unable to determine output directory, please set \"JaxbPackagingPlugin.output.dir\" system property. Defaulting to target dir.");
            targetDir = opt.targetDir;
        }
        
        // this map will contain the names of the packages as keys, and refer
        // to the schemas which should be copied
        Map<String,XSSchema> jaxbPackages = new HashMap<String,XSSchema>();

        // using the package outlines, correlate the top-level package names (globals) with XSSchemas
        Iterable<? extends PackageOutline> packageOutlines = outline.getAllPackageContexts();
        // A schema is paired with every package whose most-used namespace equals its target
        // namespace. If several schemas share a namespace, the last one seen wins for that
        // package.
        for(XSSchema schema : outline.getModel().schemaComponent.getSchemas())
        {
            // match up the namespace in the various package outlines with the targetNamespace of the schema
            String targetNamespace = schema.getTargetNamespace();
            for(PackageOutline po : packageOutlines)
            {
                String namespace = po.getMostUsedNamespaceURI();
                // targetNamespace is called first because getMostUsedNamespaceURI may return null.
                if(targetNamespace.equals(namespace))
                {
                    String packageName = po._package().name();
                    jaxbPackages.put(packageName,schema);
                }
            }
        }
        
        Properties jaxbPackageProps = new Properties();

        for(String packageName : jaxbPackages.keySet())
        {
            XSSchema schema = jaxbPackages.get(packageName);
            String schemaLocation = schema.getLocator().getSystemId();            

            // package name with appropriate convention used for directory name
            String packagePath = packageName.replaceAll("\\.","/");
            File packageDir = new File(targetDir,packagePath);

            // The systemId must be a URI that maps to a file, so a schema read from a jar or over
            // http fails at this point.
            File schemaSrc = new File(URI.create(schemaLocation));
            File schemaDest = new File(packageDir,schemaSrc.getName());
            
            // Written under the package path, so the runtime finds the schema at
            // packagePath/fileName through the class loader.
            packageDir.mkdirs();

            try
            {
                // write a current version of the schema used to the file system
                System.out.println("Packaging Plugin -- Saving schema originally from "+schemaSrc+" to "+schemaDest);

                // The schema document xjc parsed is copied as it is, so the
                // packaged copy matches what xjc compiled.
                SchemaWriter writer = new SchemaWriter(schema);
                FileWriter fw = new FileWriter(schemaDest);
                writer.write(fw);
                fw.close();

                // unless explicitly disabled, also create a jaxb.properties naming the context factory
                String createProps = System.getProperty("JaxbPackagingPlugin.jaxb.properties");
                // Any value other than "false", ignoring case, keeps the default of writing
                // jaxb.properties.
                if((createProps == null) || !"false".equalsIgnoreCase(createProps))
                {
                    System.out.println("Packaging Plugin -- Writing jaxb.properties to directory "+packageDir);

                    Properties jaxbProperties = new Properties();
                    // This names the JAXB implementation that JAXBContext.newInstance picks for
                    // classes in this package.
                    jaxbProperties.setProperty("javax.xml.bind.context.factory",ContextFactory.class.getName());
                    fw = new FileWriter(new File(packageDir,"jaxb.properties"));
                    jaxbProperties.store(fw,null);
                    fw.close();
                }                
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }

            // Recorded even when writing the schema failed, so the runtime can list a schema file
            // that is not there.
            jaxbPackageProps.setProperty(packageName,schemaDest.getName());
        }

        // now write the jaxb-packages.properties file
        File jaxbPropertiesFile = new File(targetDir,"META-INF/com/oracle/cie/common/dao/jaxb/jaxb-packages.properties");
        // This file is what locateObjectFactories looks up through ClassLoader.getResources at
        // runtime; the path must match exactly.
        System.out.println("Packaging Plugin -- Saving jaxb package properties to "+jaxbPropertiesFile);

        FileWriter fw = null;
        try
        {
            jaxbPropertiesFile.getParentFile().mkdirs();
            fw = new FileWriter(jaxbPropertiesFile);
            jaxbPackageProps.store(fw,null);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(fw != null)
            {
                try
                {
                    fw.close();
                }
                catch(IOException ignored) { /* */ }
            }
        }
        
        // Always reports success; write errors are only printed.
        return true;
    }
}
