package org.garmeza.threeds.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

/**
 * Class to configure key-value params for 3DS Core SDK.
 */
public class ConfigParameters {
  /**
   * Group key used when no group is given.
   */
  static final String DEFAULT_GROUP_KEY = "default";
  
  /**
   * Internal map of parameter groups, each a key-value map of parameters.
   */
  Map<String, Map<String, String>> parameters = new HashMap<>();
  private Map<String, DirectoryServer> directoryServers = new HashMap<>();
  
  public ConfigParameters() {
    parameters.put(DEFAULT_GROUP_KEY, new HashMap<String, String>());
  }
  
  /**
   * Registers new directory server.
   *
   * @param directoryServer directory server, keyed by its ID.
   */
  public void addDirectoryServer(DirectoryServer directoryServer) {
    directoryServers.put(directoryServer.getId(), directoryServer);
  }
  
  /**
   * Registers list of directory servers.
   *
   * @param directoryServers list of directory servers.
   */
  public void addDirectoryServers(List<DirectoryServer> directoryServers) {
    for (DirectoryServer directoryServer : directoryServers) {
      addDirectoryServer(directoryServer);
    }
  }
  
  /**
   * Registers new param's key-value in the given group. When groupKey is null, param will
   * be registered in the default group. Group key and param name are lower-cased.
   *
   * @param groupKey   group identifier.
   * @param paramName  param's name.
   * @param paramValue param's value.
   */
  public void addParam(String groupKey, String paramName, String paramValue) {
    if (paramName == null) {
      throw new InvalidInputException("The 'paramName' argument can not be null!");
    }
    
    if (paramValue == null) {
      throw new InvalidInputException("The 'paramValue' argument can not be null!");
    }
    
    groupKey = groupKey != null ? groupKey : DEFAULT_GROUP_KEY;
    
    groupKey = groupKey.toLowerCase();
    paramName = paramName.toLowerCase();
    
    if (parameters.containsKey(groupKey)) {
      if (parameters.get(groupKey).containsKey(paramName)) {
        throw new InvalidInputException(String.format("Parameter '%s' is already specified in group '%s'", paramName, groupKey));
      }
      else {
        parameters.get(groupKey).put(paramName, paramValue);
      }
    }
    else {
      Map<String, String> map = new HashMap<>();
      map.put(paramName, paramValue);
      parameters.put(groupKey, map);
    }
  }
  
  /**
   * Gets the map of registered directory servers.
   * @return directory server's map keyed by its ID.
   */
  public Map<String, DirectoryServer> getDirectoryServers() {
    return directoryServers;
  }
  
  /**
   * Returns string value of the param in the specified group. Within one group param's name is unique.
   *
   * @param groupKey  group identifier.
   * @param paramName name of the param.
   * @return param's value, or null, if not registered.
   */
  public String getParamValue(String groupKey, String paramName) {
    if (paramName == null) {
      throw new InvalidInputException("The 'paramName' argument can not be null!");
    }
    
    groupKey = groupKey != null ? groupKey : DEFAULT_GROUP_KEY;
    
    groupKey = groupKey.toLowerCase();
    paramName = paramName.toLowerCase();
    
    if (parameters.containsKey(groupKey)) {
      return parameters.get(groupKey).get(paramName);
    }
    
    return null;
  }
  
  /**
   * Removes param's key-value from the selected group.
   *
   * @param groupKey  group identifier.
   * @param paramName param's name.
   * @return the previous value associated with key, or null if there was no mapping for key.
   */
  public String removeParam(String groupKey, String paramName) {
    if (paramName == null) {
      throw new InvalidInputException("The 'paramName' argument can not be null!");
    }
    
    groupKey = groupKey != null ? groupKey : DEFAULT_GROUP_KEY;
    
    groupKey = groupKey.toLowerCase();
    paramName = paramName.toLowerCase();
    
    if (parameters.containsKey(groupKey)) {
      Map<String, String> map = parameters.get(groupKey);
      if (map.containsKey(paramName)) {
        String previousValue = map.remove(paramName);
        
        // Empty non-default groups are dropped; the default group always stays.
        if (!DEFAULT_GROUP_KEY.equals(groupKey) && map.isEmpty()) {
          parameters.remove(groupKey);
        }
        
        return previousValue;
      }
    }
    
    return null;
  }
}
