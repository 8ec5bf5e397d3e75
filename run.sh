#!/bin/bash
# The start command: builds the app and starts it under Robolectric (src/run/java/com/ralnenor/run/RunApp.java),
# with the backend stand-in on loopback; user actions on stdin, the screen after each on stdout (README "## Start").
# Argument (optional): a URI the launcher activity gets as a link (ACTION_VIEW), as from another app.
set -e
cd "$(dirname "$0")"
# Builds only when a source, resource, build script or pom is newer than the last build (stamp made as it began).
stamp=target/run.stamp
if [ ! -e $stamp ] || [ -n "$(find src stubs build pom.xml -newer $stamp -print -quit)" ]; then
  mkdir -p target && touch $stamp.new
  mvn -q -B test-compile < /dev/null >&2
  mv $stamp.new $stamp
fi
cp=target/run-classpath.txt
if [ ! -s $cp ] || [ pom.xml -nt $cp ]; then
  mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=$cp < /dev/null >&2
fi
exec java -Xmx4g --add-opens java.base/java.io=ALL-UNNAMED -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat $cp)" \
  com.ralnenor.run.RunApp "$@"
