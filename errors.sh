#!/bin/sh
# Compiles every source file, excluded from the build or not, and prints javac's errors and their
# count per folder: what is left to bring into the build. Usage: sh errors.sh [-q]  (-q: counts only)
set -e
cd "$(dirname "$0")"
mvn -B -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
rm -rf target/all-sources && mkdir -p target/all-sources
find src/main/java stubs target/generated-sources/r -name '*.java' 2>/dev/null > target/all-sources.txt || true
javac -proc:none --release 17 -nowarn -XDshould-stop.ifError=FLOW -Xmaxerrs 1000000 -encoding UTF-8 \
  -cp "target/classes:$(cat target/cp.txt)" -d target/all-sources @target/all-sources.txt \
  > target/errors.txt 2>&1 || true
[ "$1" = "-q" ] || cat target/errors.txt
echo "== errors per folder"
sed -n 's#^\(src/main/java/\|stubs/\)\(.*\)/[^/]*\.java:[0-9]*: error:.*#\2#p' target/errors.txt | sort | uniq -c | sort -rn
echo "== total: $(grep -c ': error:' target/errors.txt || true)"
