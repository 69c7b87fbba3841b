/*
 * Declares a repository contract with no methods, which ConnectionReportModule binds to
 * ConnectionReportRepositoryImpl.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.domain.repository;

public interface ConnectionReportRepository  {
    
}
