#!/usr/bin/env bash
# Builds R, links the manifest and resources with aapt under R.java's ids, and checks aapt's own R against R.java.
set -eu
mvn -q compile
ids() { awk -F'[ =;]+' '/class/ { t = $(NF-1) } /int .*0x/ { print t, $(NF-2), $(NF-1) }' "$1" | sort; }
mkdir -p target/public/values target/gen
ids src/main/java/com/drarotra/logistics3pl/R.java > target/want
awk '$1 == "style" { gsub("_", ".", $2) } { print "<public type=\"" $1 "\" name=\"" $2 "\" id=\"" $3 "\"/>" }
  BEGIN { print "<resources>" } END { print "</resources>" }' target/want > target/public/values/public.xml
aapt package -f -m -J target/gen -M src/main/AndroidManifest.xml -S src/main/res -S target/public --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
ids target/gen/com/drarotra/logistics3pl/R.java > target/got
passed=$(comm -12 target/want target/got | wc -l)
failed=$(comm -3 target/want target/got | tee /dev/stderr | wc -l)
printf '\n%s passed, %s failed\n' $passed $failed
[ $failed = 0 ]
