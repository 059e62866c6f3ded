#!/usr/bin/env bash
# Starts the stand-ins: the PingID SDK service, then the PingFederate host with the adapter configured from
# the file given (default: the sample configuration).
set -e
conf=$(realpath "${1:-$(dirname "$0")/sample/adapter.conf}")
cd "$(dirname "$0")/.."
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cp="target/classes:$(cat target/classpath.txt)"
java $JAVA_OPTS -cp "$cp" com.pingidentity.stubs.PingIDSdkService &
trap 'kill $!' EXIT
java $JAVA_OPTS -cp "$cp" com.pingidentity.stubs.PingFederateHost "$conf"
