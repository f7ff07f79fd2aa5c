/*
 * Command-line tool that turns a JMS configuration XML file into an equivalent DDS configuration
 * XML file. `validateArguments` fills the static source, destination and replace fields from the
 * command line, then checks extensions and file existence. `main` reads those fields afterwards.
 * Every validation failure goes through `handleArgsError`, which prints a message and exits with
 * status -1, so the transformation runs only after all checks pass. The source path is handed to
 * `ConfigXmlTransformer` as the provider URL, and the result is saved to the destination path.
 */
package com.lornevex.jms;

import java.io.File;
import java.util.Properties;

import javax.naming.Context;

/**
 * Standalone Java application that transforms any configuration file that uses
 * JMS objects into its equivalent configuration file that uses
 * RTI DDS Entities.
 * 
 * <pre>
 * Usage: jms2dds [-replace] &lt;sourceFile&gt; &lt;destinationFile&gt;
 * </pre>
 */

public class XMLTransformationUtility {    
    
    public static void main(String[] args) {
        // Validate input arguments
        validateArguments(args);
        
        Properties prop = new Properties();
        // The transformer receives the source file's path through the standard JNDI provider URL
        // property.
        prop.setProperty(Context.PROVIDER_URL, _sourceFileName);
        
        try {
            // Transform the source XML file _sourceFileName to a
            // DDS XML file.
            ConfigXmlTransformer transformer = new ConfigXmlTransformer(prop);
            transformer.saveDdsXml(_destinationFileName);
        } catch (Exception e) {
            // On any failure, the exception's class name and message are printed, or "<no
            // details>" when the message is null, and the process exits with -1. The success line
            // below is reached only when `saveDdsXml` returns normally.
            System.out.println("Transformation failed. Error: " +
                    e.getClass().getName());
            String message = e.getMessage();
            System.out.println((message != null) ?
                    message : "<no details>");
            System.exit(-1);
        }
        System.out.println("Transformed file " + _destinationFileName +
                " was successfully created.");
    }
        
    /* Validate command line arguments */
    private static void validateArguments(String[] args) {
        switch (args.length) {
            case 0:
                handleArgsError(NO_ARGUMENTS_SPECIFIED);
                break;
            case 1:
                // "-help" in any letter case prints the usage text and exits with status 0. Any
                // other single argument is reported as a missing argument.
                if (args[0].equalsIgnoreCase("-help")) {
                    System.out.print(
                    "jms2dds\n" +
                    "Usage: jms2dds [-replace] <sourceFile> <destinationFile>\n\n" +
                    "\t-replace: The destination file is replaced if it already exists.\n\n" +
                    "\tsourceFile: The name (and path if different from current directory)\n" +
                    "\t\tof the XML file to be transformed.\n\n" +
                    "\tdestinationFile: The name (and path if different from current directory)\n" +
                    "\t\tof the XML file where the transformation will be stored.\n"
                    );
                    System.exit(0);
                    _sourceFileName = args[0];
                    _destinationFileName = args[1];
                } else {
                    handleArgsError(MISSING_ARGUMENT);                   
                    _sourceFileName = args[0]; 
                    _destinationFileName = args[1];
                }                                                                    
                break;
            case 2:                    
                _sourceFileName = args[0];
                _destinationFileName = args[1];
                break;
            case 3:
                // With three arguments, the index of the first "-replace" (case-insensitive)
                // decides which arguments are the files. At index 0 the files are `args[1]` and
                // `args[2]`, at index 1 they are `args[0]` and `args[2]`, and at index 2 they are
                // `args[0]` and `args[1]`.
                int indexOfReplace = -1;
                for (String s : args) {
                    indexOfReplace++;
                    if (s.equalsIgnoreCase("-replace")) {
                        _replaceExistingFile = true;
                        break;
                    }
                }
                // If none of the three arguments is "-replace", the flag stays false and the
                // arguments are rejected as unknown.
                if (_replaceExistingFile) {
                    _sourceFileName = args[0];
                    _destinationFileName = args[2];
                    if (indexOfReplace == 0) {
                        _sourceFileName = args[1];
                    } else if (indexOfReplace == 2) {
                        _destinationFileName = args[1];
                    }
                } else {
                     handleArgsError(UNKNOWN_ARGUMENTS);
                }
                break;
            default:
                handleArgsError(UNKNOWN_ARGUMENTS);
                break;                
        } 
        // Runs after every branch that did not exit, so both file fields are set by this point.
        validateSpecifiedInputOutputFiles();        
    }
        
    private static void validateSpecifiedInputOutputFiles() {
        // Both names must end in ".xml", compared without regard to case, before the file system
        // is checked.
        if (!hasXMLExtension(_sourceFileName)) {
             handleArgsError(SOURCE_FILE_WRONG_EXTENSION);
        }
        if (!hasXMLExtension(_destinationFileName)) {
             handleArgsError(DESTINATION_FILE_WRONG_EXTENSION);
        }         
    
        File file = new File(_sourceFileName);
        if (!file.exists()) {
            StringBuilder notFoundFileErr = new StringBuilder();
            notFoundFileErr.append("Source file ");
            notFoundFileErr.append(_sourceFileName);
            notFoundFileErr.append(" doesn't exist. \nPlease make sure that you");
            notFoundFileErr.append(" have specified the correct path.");
             handleArgsError(notFoundFileErr.toString());
        }           
        file = new File(_destinationFileName);
        // An existing destination is accepted only when -replace was given; otherwise the tool
        // stops before any transformation.
        if (file.exists()) {
            if (!_replaceExistingFile) {
                StringBuilder notFoundFileErr = new StringBuilder();
                notFoundFileErr.append("Destination file ");
                notFoundFileErr.append(_destinationFileName);
                notFoundFileErr.append(" already exists.\n" +
                        "To replace use the -replace");
                notFoundFileErr.append(" option.");
                 handleArgsError(notFoundFileErr.toString());
            }                
        }              
    }
    
    private static boolean hasXMLExtension(String fileName) {
        try {
            // A name with no dot makes `lastIndexOf` return -1, and `substring(-1)` throws, which
            // the catch turns into false. For example, "conf.XML" yields ".XML", which matches.
            String extension = fileName.substring(fileName.lastIndexOf("."));
            return ".xml".equalsIgnoreCase(extension);
        } catch (StringIndexOutOfBoundsException e) {
            return false;
        }
    }
    
    /**
     * Every argument or file error ends the process with status -1 after printing the message.
     */
    private static void handleArgsError(String msg) {
        System.out.println(msg);
        System.exit(-1);        
    }
    
    /**
     * Set by `validateArguments` and read by `main`, so argument validation must run before the
     * transformer is created.
     */
    private static String _sourceFileName = null;
    private static String _destinationFileName = null;
    private static boolean _replaceExistingFile = false;
    
    private static final String SOURCE_FILE_WRONG_EXTENSION =
        "Source file name must have .xml extension";

    private static final String DESTINATION_FILE_WRONG_EXTENSION =
        "Destination file name must have .xml extension";
    
    private static final String NO_ARGUMENTS_SPECIFIED =
        "No arguments specified";
    
    private static final String MISSING_ARGUMENT =
        "Missing argument(s). Make sure you specify source and " +
        "destination files.";
    
    private static final String UNKNOWN_ARGUMENTS =
        "Unknown parameter(s). Make sure you specify the source and \n" +
        "destination files (and optionally the -replace flag) only. ";
    
    /**
     * Same usage text that the -help branch prints.
     */
    private static final String USAGE_NOTES =
            "jms2dds\n" +
            "Usage: jms2dds [-replace] <sourceFile> <destinationFile>\n\n" +
            "\t-replace: The destination file is replaced if it already exists.\n\n" +
            "\tsourceFile: The name (and path if different from current directory)\n" +
            "\t\tof the XML file to be transformed.\n\n" +
            "\tdestinationFile: The name (and path if different from current directory)\n" +
            "\t\tof the XML file where the transformation will be stored.\n";
    
}
